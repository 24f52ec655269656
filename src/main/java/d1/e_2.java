package d1;

import c1.g_2;
import c1.n_2;
import c1.o_2;
import c1.r_2;

import java.io.InputStream;
import java.net.URL;

public class e_2 implements n_2<URL, InputStream> {
  private final n_2<g_2, InputStream> a;

  public e_2(n_2<g_2, InputStream> urlLoader) {
    a = urlLoader;
  }

  @Override
  public boolean a(URL url) {
    // Accepts every URL. Whether it can be loaded is left to the g_2 delegate.
    return true;
  }

  @Override
  public n_2.a_2<InputStream> b(URL url, int width, int height, v0.d_2 options) {
    // The URL is wrapped in g_2 and forwarded with unchanged size and options.
    return a.b(new g_2(url), width, height, options);
  }

  public static class a_2 implements o_2<URL, InputStream> {
    @Override
    public n_2<URL, InputStream> a(r_2 factory) {
      return new e_2(factory.d(g_2.class, InputStream.class));
    }
  }
}
