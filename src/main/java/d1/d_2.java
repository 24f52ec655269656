package d1;

import android.content.Context;
import android.net.Uri;

import c1.n_2;
import c1.o_2;
import c1.r_2;

import f1.u_2;

import java.io.InputStream;

public class d_2 implements n_2<Uri, InputStream> {
  private final Context a;

  public d_2(Context context) {
    // Holding the application context keeps the loader from retaining the caller's Activity.
    this.a = context.getApplicationContext();
  }

  // True when the requested video frame option is -1
  private boolean e(v0.d_2 options) {
    // An absent option counts as false, so the default path is skipped.
    Long frame = options.c(u_2.d);
    return frame != null && frame.longValue() == -1L;
  }

  @Override
  public boolean a(Uri uri) {
    return x0.b_2.c(uri);
  }

  @Override
  public n_2.a_2<InputStream> b(Uri uri, int width, int height, v0.d_2 options) {
    // Both the size check and the -1 frame option must pass. Otherwise the result is null.
    if (x0.b_2.d(width, height) && e(options)) {
      return new n_2.a_2<>(new q1.b_2(uri), x0.c_2.g(a, uri));
    }

    return null;
  }

  public static class a_2 implements o_2<Uri, InputStream> {
    private final Context a;

    public a_2(Context context) {
      a = context;
    }

    @Override
    public n_2<Uri, InputStream> a(r_2 factory) {
      return new d_2(a);
    }
  }
}
