/*
 * Keeps detached wheel item views for reuse: recycleItems strips children whose indices fall
 * outside a range, and recycle files each one into one of two FIFO lists. cachedViews takes
 * in-range or cyclic indices, and outOfRangeViews takes indices beyond the adapter on a non-cyclic
 * wheel. Callers pull views back with getCachedView or getOutOfRangeView, and clearAll empties
 * both lists.
 */
package wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

import com.lljjcoder.style.citypickerview.widget.wheel.ItemsRange;

public class WheelRecycler
{
    private List<View> cachedViews;
    private List<View> outOfRangeViews;
    private WheelView wheelView;

    public WheelRecycler(WheelView wheel)
    {
        wheelView = wheel;
    }

    /**
     * Creates the list on first use and returns it, so the caller must store the result.
     */
    private List<View> addToCache(View view, List<View> cacheData)
    {
        if (cacheData == null)
        {
            cacheData = new LinkedList<View>();
        }
        cacheData.add(view);
        return cacheData;
    }

    /**
     * Removes and returns the oldest view, or null when the list is absent or empty.
     */
    private View pollFromCache(List<View> cacheData)
    {
        if ((cacheData != null) && (cacheData.size() > 0))
        {
            View localView = cacheData.get(0);
            cacheData.remove(0);
            return localView;
        }
        return null;
    }

    private void recycle(View view, int index)
    {
        int i = this.wheelView.getViewAdapter().getItemsCount();
        // 超出范围且不循环时放入范围外缓存
        if (((index < 0) || (index >= i)) && !wheelView.isCyclic())
        {
            this.outOfRangeViews = addToCache(view, this.outOfRangeViews);
            return;
        }
        // Brings a negative cyclic index into range, e.g. -3 with 5 items becomes 2.
        while (index < 0)
        {
            index += i;
        }
        int j = index % i;
        this.cachedViews = addToCache(view, this.cachedViews);
    }

    public void clearAll()
    {
        if (this.cachedViews != null)
        {
            cachedViews.clear();
        }
        if (this.outOfRangeViews != null)
        {
            outOfRangeViews.clear();
        }
    }

    public View getOutOfRangeView()
    {
        return pollFromCache(outOfRangeViews);
    }

    public View getCachedView()
    {
        return pollFromCache(cachedViews);
    }

    /**
     * Recycles and removes the children whose index viewAdapter does not contain, counting indices
     * from firstItem. Each removal of the leading child moves the first index up by one, and that
     * new first index is returned.
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange viewAdapter)
    {
        int remove = 0;
        int currentIndex = firstItem;
        // remove advances only past kept children, because after a removal the next child slides
        // into the same slot while currentIndex still moves on.
        while (remove < layout.getChildCount())
        {
            if (!viewAdapter.contains(currentIndex))
            {
                recycle(layout.getChildAt(remove), currentIndex);
                layout.removeViewAt(remove);
                if(remove==0){
                    firstItem++;
                }
            }else{
                remove++;
            }
            currentIndex++;
        }
        return firstItem;
    }
}
