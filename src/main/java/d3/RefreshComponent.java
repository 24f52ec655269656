package d3;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * Implementations must also satisfy OnStateChangedListener. setPrimaryColors is varargs, so it
 * may be called with no colors at all.
 */
public interface RefreshComponent extends OnStateChangedListener {

    void b(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void d(float percentX, int offsetX, int offsetMax);

    boolean f();

    com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle();

    View getView();

    void i(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int j(RefreshLayout refreshLayout, boolean success);

    void l(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void n(RefreshKernel kernel, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
