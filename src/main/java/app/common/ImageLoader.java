/*
 * Static helpers that start Glide loads into an ImageView. Each method builds a request from the
 * context and URL and may add RequestOptions such as placeholder, error and fallback drawables, a
 * crop or corner transformation, and a priority. It may also attach a RequestListener that
 * forwards to ImageLoadCallback. Every listener returns false, so Glide still puts the result or
 * the error drawable on the view itself. Some variants check the URL first and, when it is empty,
 * either set the placeholder directly or return without touching the view.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elnetro.norronia.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载工具类
 */
public class ImageLoader {
    public interface TransformMarker{}
    /**
     * Both methods are fired from Glide's listener callbacks; every method that takes this
     * callback accepts null.
     */
    public interface ImageLoadCallback {
        void onLoadSuccess();
        void onLoadFailed();
    }

    private static Map<String, Object> tags = new HashMap<>();

    /**
     * Despite the general name, this load always applies CircleCrop. The same resource serves as
     * placeholder while loading, error image on failure and fallback when the URL is null.
     */
    public static void loadImage(Context context, String imgUrl, int placeholderResourceId, ImageView imageView) {
        Glide.with(context).load(imgUrl).apply(new RequestOptions().transform(new CircleCrop()).error(placeholderResourceId).fallback(placeholderResourceId).placeholder(placeholderResourceId)).into(imageView);
    }

    // 图片圆角处理
    public static void loadRoundedImage(Context context, String imgUrl, int placeholderResourceId, int cornerRadiusPixel, ImageView imageView) {
        // The radius is in pixels and goes straight to Glide's RoundedCorners.
        Glide.with(context).load(imgUrl).apply(new RequestOptions().transform(new RoundedCorners(cornerRadiusPixel)).error(placeholderResourceId).fallback(placeholderResourceId).placeholder(placeholderResourceId)).into(imageView);
    }

    public static void loadImageWithCallback(Context context, String imgUrl, int placeholderResourceId, int cornerRadiusPixel, ImageView imageView, ImageLoadCallback imageLoadCallback) {
        // Same request as loadRoundedImage with a listener added, so the callback learns the
        // outcome without replacing Glide's own display.
        Glide.with(context).load(imgUrl).apply(new RequestOptions().transform(new RoundedCorners(cornerRadiusPixel)).error(placeholderResourceId).fallback(placeholderResourceId).placeholder(placeholderResourceId)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (imageLoadCallback != null) {
                    imageLoadCallback.onLoadFailed();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoadCallback != null) {
                    imageLoadCallback.onLoadSuccess();
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * 不使用图片变换的加载
     *
     * @param context              上下文
     * @param imgUrl               图片地址
     * @param placeholderResourceId 占位图资源ID
     * @param imageView            图片View
     */
    public static void loadPlaceholderImage(Context context, String imgUrl, int placeholderResourceId, ImageView imageView) {
        Glide.with(context).load(imgUrl).apply(new RequestOptions().error(placeholderResourceId).fallback(placeholderResourceId).placeholder(placeholderResourceId)).into(imageView);
    }

    public static void loadDefaultImage(Context context, String imgUrl, ImageView imageView) {
        loadPlaceholderImage(context, imgUrl, R.drawable.default_img, imageView);
    }

    // 使图片填充宽度，高度按比例自适应的形式加载图片
    public static void loadImageFitWidth(Context context, String url, final ImageView imageView, int placeholderResourceId) {
        // When StringUtils.isNotEmpty rejects the URL, Glide is skipped and the placeholder is set
        // at once.
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context).asDrawable().load(url).apply(new RequestOptions().error(placeholderResourceId).fallback(placeholderResourceId).placeholder(placeholderResourceId)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The height follows the image's aspect ratio at the view's measured width: an
                    // 800×400 image in a 360-pixel-wide view gets a height of 400 × 360 / 800 =
                    // 180.
                    int width = resource.getIntrinsicWidth(), height = resource.getIntrinsicHeight();
                    int imageViewWidth = imageView.getMeasuredWidth();
                    int imageViewHeight = height * imageViewWidth / width;
                    // The layout params are changed in place and the drawable is set here;
                    // returning false then lets Glide set it on the view as well.
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = imageViewHeight;
                    params.width = imageViewWidth;
                    imageView.setImageDrawable(resource);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        } else {
            imageView.setImageResource(placeholderResourceId);
        }
    }

    // 如果简单用到且未明确设置各种占位图和预览图，可以使用此方法
    public static void loadImageSimple(Context context, String url, ImageView imageView) {
        loadImageOrGif(context, url, imageView, null);
    }

    public static void loadImageOrGif(Context context, String url, ImageView imageView, ImageLoadCallback callback) {
        // A null or empty URL returns at once, leaving whatever the view already shows and calling
        // no callback.
        if (TextUtils.isEmpty(url)) return;
        // The check is a case-sensitive suffix test, so "a.GIF", or a GIF URL followed by a query
        // string, goes through the still-image branch.
        if (url.endsWith(".gif")) { // 加载gif图
            // asGif decodes the animation as a GifDrawable; the callback is notified the same way
            // as for still images.
            Glide.with(context).asGif().load(url).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onLoadSuccess();
                    return false;
                }
            }).into(imageView);
        } else { // 加载png/jpg等图
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, final Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onLoadSuccess();
                    return false;
                }
            }).into(imageView);
        }
    }

    /**
     * The caller's options are applied unchanged, with no listener.
     */
    public static void loadImageWithOptions(Context context, String url, RequestOptions options, ImageView imageView) {
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    // 使图片填充宽度，高度按比例自适应的形式加载Bitmap
    public static void loadBitmapFitWidth(Context context, String url, final ImageView imageView, int placeholderResourceId) {
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context).asBitmap().load(url).apply(new RequestOptions().error(placeholderResourceId).fallback(placeholderResourceId).placeholder(placeholderResourceId)).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // Same aspect-ratio sizing as loadImageFitWidth, read from the decoded
                    // Bitmap's pixel size instead of the drawable's intrinsic size.
                    int width = resource.getWidth(), height = resource.getHeight();
                    int imageViewWidth = imageView.getMeasuredWidth();
                    int imageViewHeight = height * imageViewWidth / width;
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = imageViewHeight;
                    params.width = imageViewWidth;
                    imageView.setImageBitmap(resource);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(imageView);
        } else {
            imageView.setImageResource(placeholderResourceId);
        }
    }

    public static void loadImageWithTransform(Context context, String url, final ImageView imageView, int placeholderResourceId, Transformation<Bitmap> transformation) {
        loadImageWithTransformAndCallback(context, url, imageView, placeholderResourceId, transformation, null);
    }

    public static void loadImageWithTransformAndCallback(Context context, String url, final ImageView imageView, int placeholderResourceId, Transformation<Bitmap> transformation, ImageLoadCallback callback) {
        // An empty URL returns without setting the placeholder, unlike the fit-width helpers and
        // loadImageIfValid.
        if (TextUtils.isEmpty(url)) return;
        RequestOptions options;
        // A resource id of 0 means no placeholder, so neither a placeholder nor an error drawable
        // is set.
        if (placeholderResourceId == 0) {
            // 未指定占位图
            options = new RequestOptions().centerCrop().priority(Priority.HIGH).transform(transformation);
        } else {
            options = new RequestOptions().centerCrop().placeholder(placeholderResourceId).error(placeholderResourceId).priority(Priority.HIGH).transform(transformation);
        }
        // Both branches share the same options, so the caller's transformation and the high
        // priority apply to GIFs and still images alike.
        if (url.endsWith(".gif")) {
            Glide.with(context).asGif().load(url).apply(options).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onLoadSuccess();
                    return false;
                }
            }).into(imageView);
        } else {
            Glide.with(context).load(url).apply(options).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (callback != null) callback.onLoadFailed();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) callback.onLoadSuccess();
                    return false;
                }
            }).into(imageView);
        }
    }

    // url有效时加载此图，否则直接显示占位图
    public static void loadImageIfValid(Context context, String url, ImageView imageView, int placeholderResourceId) {
        // Routes through loadImageWithOptions, with the placeholder as the loading, error and
        // fallback image.
        if (StringUtils.isNotEmpty(url)) {
            loadImageWithOptions(context, url, new RequestOptions().error(placeholderResourceId).fallback(placeholderResourceId).placeholder(placeholderResourceId), imageView);
        } else {
            imageView.setImageResource(placeholderResourceId);
        }
    }

    public static void resumeLoading(Context context) { // 恢复任务
        // Pause and resume act on the request manager that Glide.with returns for this context, so
        // passing the same context reaches the same requests.
        Glide.with(context).resumeRequests();
    }

    public static void pauseLoading(Context context) { // 暂停任务
        Glide.with(context).pauseRequests();
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Shorthand for loadImageSimple, which loads still images or GIFs with no placeholder or
        // callback.
        loadImageSimple(context, url, imageView);
    }

    // 清理内存中的图片缓存
    public static void clearCache(Context context) {
        // Only the memory cache is cleared; disk-cached images stay.
        Glide.get(context).clearMemory();
    }
}
