package d1;

import c1.g_2;
import c1.m_2;
import c1.n_2;
import c1.o_2;
import c1.r_2;

import java.io.InputStream;

import w0.j_2;

/**
 * Accepts every g_2 model. Models are looked up in an optional cache, so an equal model seen
 * earlier is swapped for the first stored instance.
 */
public class a_2 implements n_2<g_2, InputStream> {
  public static final v0.c_2<Integer> b = v0.c_2.f("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
  private final m_2<g_2, g_2> a;

  public a_2(m_2<g_2, g_2> modelCache) {
    this.a = modelCache;
  }

  @Override
  public boolean a(g_2 model) {
    return true;
  }

  @Override
  public n_2.a_2<InputStream> b(g_2 model, int width, int height, v0.d_2 options) {
    g_2 url = model;
    if (a != null) {
      // The cache is keyed with width and height fixed at 0, so the requested size never splits
      // entries.
      g_2 cached = a.a(model, 0, 0);
      if (cached == null) {
        a.b(model, 0, 0, model);
      } else {
        url = cached;
      }
    }

    // Read from the options, falling back to the 2500 default registered on b.
    int timeout = options.c(b).intValue();
    return new n_2.a_2<>(url, new j_2(url, timeout));
  }

  public static class a_3 implements o_2<g_2, InputStream> {
    /**
     * All loaders built by this factory share one cache created with 500L.
     */
    private final m_2<g_2, g_2> a = new m_2<>(500L);

    @Override
    public n_2<g_2, InputStream> a(r_2 factory) {
      return new a_2(a);
    }
  }
}
