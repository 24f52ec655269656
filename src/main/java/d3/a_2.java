package d3;

import android.view.View;

import f3.h_2;

/**
 * Implementations must also satisfy h_2. setPrimaryColors is varargs, so it may be called with no
 * colors at all.
 */
public interface a_2 extends h_2 {

    void b(f_2 refreshLayout, int height, int maxDragHeight);

    void d(float percentX, int offsetX, int offsetMax);

    boolean f();

    e3.b_2 getSpinnerStyle();

    View getView();

    void i(f_2 refreshLayout, int height, int maxDragHeight);

    int j(f_2 refreshLayout, boolean success);

    void l(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void n(e_2 kernel, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
