/*
 * Final subclass of Glide's RequestOptions whose overrides call the superclass method and cast the
 * result to AppRequestOptions, so chained option calls keep this type. AppRequestManager wraps any
 * other RequestOptions in one of these through apply, so its default options always have this
 * class. Setters that are not overridden here still work, but their static return type is
 * RequestOptions.
 */
package app.imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Transformation;

public final class AppRequestOptions extends RequestOptions {

    @Override
    public AppRequestOptions signature(Key arg) {
        return (AppRequestOptions) super.signature(arg);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float arg) {
        // Glide rejects a value outside the range 0 to 1.
        return (AppRequestOptions) super.sizeMultiplier(arg);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean arg) {
        return (AppRequestOptions) super.skipMemoryCache(arg);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> arg) {
        return (AppRequestOptions) super.transform(arg);
    }

    @Override
    public AppRequestOptions useAnimationPool(boolean arg) {
        return (AppRequestOptions) super.useAnimationPool(arg);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> arg) {
        // Copies every value set on arg onto these options, overwriting the same keys and leaving
        // the rest.
        return (AppRequestOptions) super.apply(arg);
    }

    @Override
    public AppRequestOptions autoClone() {
        // After lock, autoClone makes each further change go to a clone instead of throwing.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions clone() {
        // The clone keeps the runtime class, so the cast holds, and changes to the clone leave
        // this object unchanged.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions decode(Class<?> arg) {
        return (AppRequestOptions) super.decode(arg);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy arg) {
        return (AppRequestOptions) super.diskCacheStrategy(arg);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy arg) {
        return (AppRequestOptions) super.downsample(arg);
    }

    @Override
    public AppRequestOptions error(int arg) {
        return (AppRequestOptions) super.error(arg);
    }

    @Override
    public AppRequestOptions fallback(int arg) {
        return (AppRequestOptions) super.fallback(arg);
    }

    @Override
    public AppRequestOptions lock() {
        // Once locked, the options throw on further changes unless autoClone was called.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Width and height are in pixels and replace the target's size when decoding.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(int arg) {
        return (AppRequestOptions) super.placeholder(arg);
    }

    /**
     * Sets the order in which this load is scheduled against other pending loads.
     */
    @Override
    public AppRequestOptions priority(Priority arg) {
        return (AppRequestOptions) super.priority(arg);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y arg) {
        // The type parameter Y ties the value's type to the option's type at compile time.
        return (AppRequestOptions) super.set(option, arg);
    }
}
