/*
 * Callback receiving a wheel and the index of a clicked item.
 */
package wheel;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public interface OnWheelSelectListener
{
    void onClicked(WheelView wheel, int itemIndex);
}
