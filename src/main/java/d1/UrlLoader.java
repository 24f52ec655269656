package d1;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class UrlLoader implements ModelLoader<URL, InputStream> {
  private final ModelLoader<GlideUrl, InputStream> urlLoader;

  public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public boolean handles(URL url) {
    // Accepts every URL. Whether it can be loaded is left to the GlideUrl delegate.
    return true;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
    // The URL is wrapped in GlideUrl and forwarded with unchanged size and options.
    return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
  }

  public static class StreamFactory implements ModelLoaderFactory<URL, InputStream> {
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory factory) {
      return new UrlLoader(factory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() { }
  }
}
