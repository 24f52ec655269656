package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

import s0.e_2;
import s0.h_2;
import s0.i_2;

import v0.g_2;

/**
 * Uses the same pattern as AppRequestOptions: every override delegates and narrows the return
 * type, so chained calls stay on AppRequestBuilder<TranscodeType>. A superclass method that
 * returned a different builder type would throw ClassCastException here. The generic casts are
 * unchecked, so only the raw class is verified at run time, not TranscodeType.
 */
public class AppRequestBuilder<TranscodeType> extends h_2<TranscodeType> {
    /**
     * This constructor is package-private; instances come from AppRequestManager.j(), which passes
     * the manager itself as requestManager.
     */
    AppRequestBuilder(e_2 glide,
                      i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(n1.a_2<?> arg) {
        return (AppRequestBuilder<TranscodeType>) super.a(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> e(Class<?> arg) {
        return (AppRequestBuilder<TranscodeType>) super.e(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f(DiskCacheStrategy arg) {
        return (AppRequestBuilder<TranscodeType>) super.f(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g(DownsampleStrategy arg) {
        return (AppRequestBuilder<TranscodeType>) super.g(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h(int arg) {
        return (AppRequestBuilder<TranscodeType>) super.h(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(int arg) {
        return (AppRequestBuilder<TranscodeType>) super.i(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> t0(n1.e_2<TranscodeType> arg) {
        return (AppRequestBuilder<TranscodeType>) super.t0(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> u0(File arg) {
        return (AppRequestBuilder<TranscodeType>) super.u0(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> v0(Object arg) {
        return (AppRequestBuilder<TranscodeType>) super.v0(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> w0(String string) {
        return (AppRequestBuilder<TranscodeType>) super.w0(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> M() {
        return (AppRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public AppRequestBuilder<TranscodeType> N() {
        return (AppRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public AppRequestBuilder<TranscodeType> O() {
        return (AppRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public AppRequestBuilder<TranscodeType> R(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.R(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> S(int arg) {
        return (AppRequestBuilder<TranscodeType>) super.S(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> T(Priority arg) {
        return (AppRequestBuilder<TranscodeType>) super.T(arg);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> X(v0.c_2<Y> option, Y arg) {
        return (AppRequestBuilder<TranscodeType>) super.X(option, arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Y(v0.b_2 arg) {
        return (AppRequestBuilder<TranscodeType>) super.Y(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> Z(float arg) {
        return (AppRequestBuilder<TranscodeType>) super.Z(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(boolean arg) {
        return (AppRequestBuilder<TranscodeType>) super.a0(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> d0(g_2<Bitmap> arg) {
        return (AppRequestBuilder<TranscodeType>) super.d0(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> f0(boolean arg) {
        return (AppRequestBuilder<TranscodeType>) super.f0(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g0(n1.e_2<TranscodeType> arg) {
        return (AppRequestBuilder<TranscodeType>) super.g0(arg);
    }

}
