package d1;

import android.content.Context;
import android.net.Uri;

import c1.n_2;
import c1.o_2;
import c1.r_2;

import java.io.InputStream;

public class c_2 implements n_2<Uri, InputStream> {
  private final Context a;

  public c_2(Context context) {
    // Holding the application context keeps the loader from retaining the caller's Activity.
    this.a = context.getApplicationContext();
  }

  @Override
  public boolean a(Uri uri) {
    return x0.b_2.a(uri);
  }

  @Override
  public n_2.a_2<InputStream> b(Uri uri, int width, int height, v0.d_2 options) {
    // When x0.b_2.d rejects the size, the result is null and this loader supplies no fetch.
    if (x0.b_2.d(width, height)) {
      return new n_2.a_2<>(new q1.b_2(uri), x0.c_2.f(a, uri));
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
      return new c_2(a);
    }
  }
}
