package d3;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Most members return RefreshKernel, so calls on a kernel can be chained.
 */
public interface RefreshKernel {

    RefreshKernel a();

    ValueAnimator b(int endSpinner);

    RefreshLayout c();

    RefreshKernel d(int offset, boolean isFirstMove);

    RefreshKernel e(RefreshComponent header, int headerHeight);

    RefreshKernel f(RefreshState state);
}
