package d1;

import android.net.Uri;

import c1.g_2;
import c1.n_2;
import c1.o_2;
import c1.r_2;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class b_2 implements n_2<Uri, InputStream> {
  /**
   * Only http and https are accepted. A URI with no scheme gives null, which the set does not
   * contain, so it is rejected.
   */
  private static final Set<String> b = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
  private final n_2<g_2, InputStream> a;

  public b_2(n_2<g_2, InputStream> urlLoader) {
    a = urlLoader;
  }

  @Override
  public boolean a(Uri uri) {
    return b.contains(uri.getScheme());
  }

  @Override
  public n_2.a_2<InputStream> b(Uri uri, int width, int height, v0.d_2 options) {
    // The URI is passed on as its string form, wrapped in g_2. Size and options reach the delegate
    // unchanged.
    return a.b(new g_2(uri.toString()), width, height, options);
  }

  public static class a_2 implements o_2<Uri, InputStream> {
    @Override
    public n_2<Uri, InputStream> a(r_2 factory) {
      // The delegate is whatever the factory holds for g_2 to InputStream.
      return new b_2(factory.d(g_2.class, InputStream.class));
    }
  }
}
