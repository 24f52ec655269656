package app.imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import n1.f_2;

import v0.g_2;

/**
 * Each override only calls the superclass and casts the result to AppRequestOptions, so a chain of
 * calls keeps this type and its overrides. The casts hold only while the superclass returns this
 * object or another AppRequestOptions; otherwise they throw ClassCastException.
 */
public final class AppRequestOptions extends f_2 {

    @Override
    public AppRequestOptions Y(v0.b_2 arg) {
        return (AppRequestOptions) super.Y(arg);
    }

    @Override
    public AppRequestOptions Z(float arg) {
        return (AppRequestOptions) super.Z(arg);
    }

    @Override
    public AppRequestOptions a0(boolean arg) {
        return (AppRequestOptions) super.a0(arg);
    }

    @Override
    public AppRequestOptions d0(g_2<Bitmap> arg) {
        return (AppRequestOptions) super.d0(arg);
    }

    @Override
    public AppRequestOptions f0(boolean arg) {
        return (AppRequestOptions) super.f0(arg);
    }

    @Override
    public AppRequestOptions a(n1.a_2<?> arg) {
        return (AppRequestOptions) super.a(arg);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * A copy keeps the subclass type only because super.clone() returns an object of the same
     * runtime class.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions e(Class<?> arg) {
        return (AppRequestOptions) super.e(arg);
    }

    @Override
    public AppRequestOptions f(DiskCacheStrategy arg) {
        return (AppRequestOptions) super.f(arg);
    }

    @Override
    public AppRequestOptions g(DownsampleStrategy arg) {
        return (AppRequestOptions) super.g(arg);
    }

    @Override
    public AppRequestOptions h(int arg) {
        return (AppRequestOptions) super.h(arg);
    }

    @Override
    public AppRequestOptions i(int arg) {
        return (AppRequestOptions) super.i(arg);
    }

    @Override
    public AppRequestOptions L() {
        return (AppRequestOptions) super.L();
    }

    @Override
    public AppRequestOptions M() {
        return (AppRequestOptions) super.M();
    }

    @Override
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    public AppRequestOptions R(int width, int height) {
        return (AppRequestOptions) super.R(width, height);
    }

    @Override
    public AppRequestOptions S(int arg) {
        return (AppRequestOptions) super.S(arg);
    }

    @Override
    public AppRequestOptions T(Priority arg) {
        return (AppRequestOptions) super.T(arg);
    }

    @Override
    public <Y> AppRequestOptions X(v0.c_2<Y> option, Y arg) {
        return (AppRequestOptions) super.X(option, arg);
    }
}
