package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import k1.h_2;

import n1.f_2;

import s0.e_2;
import s0.i_2;

public class AppRequestManager extends i_2 {

    public AppRequestManager(e_2 glide, k1.e_2 lifecycle,
                             h_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options of any other type are wrapped in a new AppRequestOptions through a(options), so
     * super.v always receives an AppRequestOptions.
     */
    @Override
    protected void v(f_2 options) {
        if (options instanceof AppRequestOptions) {
            super.v(options);
        } else {
            super.v(new AppRequestOptions().a(options));
        }
    }

    /**
     * Every builder this manager creates is an AppRequestBuilder. The casts in k(), l(), m(), s()
     * and r() rely on the superclass building through this method.
     */
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> j(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public AppRequestBuilder<Bitmap> k() {
        return (AppRequestBuilder<Bitmap>) super.k();
    }

    @Override
    public AppRequestBuilder<Drawable> l() {
        return (AppRequestBuilder<Drawable>) super.l();
    }

    @Override
    public AppRequestBuilder<i1.c_2> m() {
        return (AppRequestBuilder<i1.c_2>) super.m();
    }

    @Override
    public AppRequestBuilder<Drawable> s(String string) {
        return (AppRequestBuilder<Drawable>) super.s(string);
    }

    @Override
    public AppRequestBuilder<Drawable> r(File file) {
        return (AppRequestBuilder<Drawable>) super.r(file);
    }

}
