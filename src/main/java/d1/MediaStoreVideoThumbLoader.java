/*
 * Glide model loader that turns a MediaStore video URI into a thumbnail stream, but only for
 * thumbnail-sized requests that ask for the default frame. In every other case buildLoadData
 * returns null, which leaves the load to other loaders. The nested Factory creates each loader
 * from its stored Context.
 */
package d1;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public class MediaStoreVideoThumbLoader implements ModelLoader<Uri, InputStream> {
  private final Context context;

  public MediaStoreVideoThumbLoader(Context context) {
    // Only the application context is kept, so the loader does not hold on to an Activity.
    this.context = context.getApplicationContext();
  }

  // True when the requested video frame option is -1
  private boolean isRequestingDefaultFrame(Options options) {
    // A missing TARGET_FRAME option gives null, which counts as not the default frame.
    Long frame = options.get(VideoDecoder.TARGET_FRAME);
    return frame != null && frame.longValue() == -1L;
  }

  @Override
  public boolean handles(Uri uri) {
    return MediaStoreUtil.isMediaStoreVideoUri(uri);
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    if (MediaStoreUtil.isThumbnailSize(width, height) && isRequestingDefaultFrame(options)) {
      // The URI itself, wrapped in ObjectKey, is the cache key for the fetched thumbnail.
      return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(context, uri));
    }

    // Returning null declines the request for this size or frame.
    return null;
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
      return new MediaStoreVideoThumbLoader(context);
    }

    @Override
    public void teardown() { }
  }
}
