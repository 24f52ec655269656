package d1;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public class e_2 implements ModelLoader<URL, InputStream> {
  private final ModelLoader<GlideUrl, InputStream> a;

  public e_2(ModelLoader<GlideUrl, InputStream> urlLoader) {
    a = urlLoader;
  }

  @Override
  public boolean handles(URL url) {
    // Accepts every URL. Whether it can be loaded is left to the GlideUrl delegate.
    return true;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(URL url, int width, int height, Options options) {
    // The URL is wrapped in GlideUrl and forwarded with unchanged size and options.
    return a.buildLoadData(new GlideUrl(url), width, height, options);
  }

  public static class a_2 implements ModelLoaderFactory<URL, InputStream> {
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory factory) {
      return new e_2(factory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() { }
  }
}
