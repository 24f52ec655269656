/*
 * Subclass of Glide's RequestBuilder whose overrides each call the superclass method and cast the
 * result to AppRequestBuilder, so a chain of calls keeps the subclass type and its extra
 * overrides. Glide's chained setters return either the builder itself or a copy made through
 * clone(), and clone keeps the runtime class, so each cast holds. Instances come from
 * AppRequestManager.as, which the manager's asBitmap, asDrawable, asGif and load methods go
 * through.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.Transformation;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * This constructor is package-private; instances come from AppRequestManager.as(), which passes
     * the manager itself as requestManager.
     */
    AppRequestBuilder(Glide glide,
                      RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> arg) {
        // Merges the set values of the given options into this builder's options; values arg does
        // not set are kept.
        return (AppRequestBuilder<TranscodeType>) super.apply(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // The copy has the same runtime class, so the cast succeeds and the copy can be changed
        // without affecting this builder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(Class<?> arg) {
        return (AppRequestBuilder<TranscodeType>) super.decode(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy arg) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(DownsampleStrategy arg) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(int arg) {
        // Takes a drawable resource id to show when the load fails.
        return (AppRequestBuilder<TranscodeType>) super.error(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> fallback(int arg) {
        // Takes a drawable resource id that Glide shows when the model passed to load is null.
        return (AppRequestBuilder<TranscodeType>) super.fallback(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> arg) {
        // Replaces any listeners added before, while addListener adds to them.
        return (AppRequestBuilder<TranscodeType>) super.listener(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(File arg) {
        return (AppRequestBuilder<TranscodeType>) super.load(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object arg) {
        // Covers models of any type that the typed load overloads do not match.
        return (AppRequestBuilder<TranscodeType>) super.load(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional variants apply the transform only where a transformation for the resource
        // type is registered, and skip it otherwise.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are in pixels and fix the size Glide decodes to, instead of the
        // target's size.
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public AppRequestBuilder<TranscodeType> placeholder(int arg) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority arg) {
        return (AppRequestBuilder<TranscodeType>) super.priority(arg);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(Option<Y> option, Y arg) {
        // The type parameter Y ties the value's type to the option's type at compile time.
        return (AppRequestBuilder<TranscodeType>) super.set(option, arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key arg) {
        return (AppRequestBuilder<TranscodeType>) super.signature(arg);
    }

    /**
     * Glide rejects a multiplier outside the range 0 to 1; for example, 0.5 loads the image at
     * half the target size.
     */
    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float arg) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(arg);
    }

    /**
     * Passing true makes this request neither read from nor write to the memory cache; the disk
     * cache is set separately by diskCacheStrategy.
     */
    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean arg) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> arg) {
        return (AppRequestBuilder<TranscodeType>) super.transform(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean arg) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(arg);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> arg) {
        // Keeps listeners set before and adds this one, unlike listener, which replaces them.
        return (AppRequestBuilder<TranscodeType>) super.addListener(arg);
    }

}
