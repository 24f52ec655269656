package d3;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Most members return e_2, so calls on a kernel can be chained.
 */
public interface e_2 {

    e_2 a();

    ValueAnimator b(int endSpinner);

    RefreshLayout c();

    e_2 d(int offset, boolean isFirstMove);

    e_2 e(a_2 header, int headerHeight);

    e_2 f(RefreshState state);
}
