/*
 * Interface for the content view of a refresh layout. Its methods take touch events, animation
 * settings, a RefreshKernel with fixed header and footer views, and a ScrollBoundaryDecider.
 */
package d3;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface RefreshContent {

    boolean a();

    void b(MotionEvent event);

    void c(int to, int duration, int interpolatorId);

    void d(boolean enable);

    void e(RefreshKernel kernel, View fixedHeader, View fixedFooter);

    ValueAnimator.AnimatorUpdateListener f(int offset);

    boolean g();

    View getView();

    void i(ScrollBoundaryDecider refreshContentHolder);

    View j();
}
