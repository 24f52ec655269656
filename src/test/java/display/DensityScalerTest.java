/*
 * One test checks that DensityScaler.applyScale sets xdpi to 254 × widthPixels / 750 on a
 * 360dp-wide xxhdpi screen; at 3 pixels per dp that is 1080 pixels, so 254 × 1080 / 750 = 365.76.
 */
package display;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.DisplayMetrics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DensityScalerTest {

    /** The start scales xdpi to the 750-wide design: 254 per design width. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void applyScaleSetsXdpiFromScreenWidth() {
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        DensityScaler.applyScale(context);

        assertEquals(254f * metrics.widthPixels / 750f, metrics.xdpi, 0.01f);
        assertEquals(1080, metrics.widthPixels);
    }
}
