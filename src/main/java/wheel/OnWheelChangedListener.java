/*
 * Callback for a wheel's value moving from one index to another.
 */
package wheel;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

public interface OnWheelChangedListener
{
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
