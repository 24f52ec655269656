/*
 * A Glide model loader that turns MediaStore image URIs into thumbnail streams. handles accepts
 * only URIs that MediaStoreUtil recognises as MediaStore images. For thumbnail-sized requests,
 * buildLoadData then supplies a ThumbFetcher keyed by the URI. The nested Factory builds a new
 * loader on each build call, from the context it was given.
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

import java.io.InputStream;

public class MediaStoreImageThumbLoader implements ModelLoader<Uri, InputStream> {
  private final Context context;

  public MediaStoreImageThumbLoader(Context context) {
    // Holding the application context keeps the loader from retaining the caller's Activity.
    this.context = context.getApplicationContext();
  }

  @Override
  public boolean handles(Uri uri) {
    // Other URIs are left to other loaders registered for Uri.
    return MediaStoreUtil.isMediaStoreImageUri(uri);
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    // When MediaStoreUtil.isThumbnailSize rejects the size, the result is null and this loader supplies no fetch.
    if (MediaStoreUtil.isThumbnailSize(width, height)) {
      // ObjectKey(uri) makes the cache key depend on the URI alone, not on the requested width or
      // height.
      return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
    }

    return null;
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    private final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
      // Each loader converts the factory's context to the application context in its constructor.
      return new MediaStoreImageThumbLoader(context);
    }

    @Override
    public void teardown() { }
  }
}
