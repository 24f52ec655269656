package d1;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {
  /**
   * Only http and https are accepted. A URI with no scheme gives null, which the set does not
   * contain, so it is rejected.
   */
  private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
  private final ModelLoader<GlideUrl, InputStream> urlLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public boolean handles(Uri uri) {
    return SCHEMES.contains(uri.getScheme());
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
    // The URI is passed on as its string form, wrapped in GlideUrl. Size and options reach the delegate
    // unchanged.
    return urlLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
  }

  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
      // The delegate is whatever the factory holds for GlideUrl to InputStream.
      return new HttpUriLoader(factory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() { }
  }
}
