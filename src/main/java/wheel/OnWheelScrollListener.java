/*
 * Callbacks marking the start and the end of a wheel's scroll.
 */
package wheel;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public interface OnWheelScrollListener
{
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
