/*
 * Adapter for goods search results in which each GoodsBean's localType selects the row: 0 is a
 * goods card drawn by CouponItemDelegate, 1 a recommendation title and 2 a finish row. The
 * delegates are registered once in the constructor. Title and finish rows only adjust their span
 * and bind no data.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;

import java.util.List;

import baseadapter.ItemDelegate;
import baseadapter.ItemViewHolder;
import baseadapter.MultiItemAdapter;

public class CouponAdapter extends MultiItemAdapter<GoodsSearchResponse.GoodsBean> {

    public CouponAdapter(Context context, List<GoodsSearchResponse.GoodsBean> list) {
        super(context, list);

        // The card delegate gets this adapter and the context; the context is used to load images
        // and open the detail screen.
        addItemViewDelegate(new CouponItemDelegate(this, context));

        addItemViewDelegate(new ItemDelegate<GoodsSearchResponse.GoodsBean>() {
            @Override
            public void convert(ItemViewHolder holder,
                                GoodsSearchResponse.GoodsBean item, int position) {
                // The row is stretched across every column only in a staggered grid; with another
                // layout manager the params are left alone.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams =
                            (StaggeredGridLayoutManager.LayoutParams) lp;
                    layoutParams.setFullSpan(true);
                }
            }

            @Override
            public boolean isForViewType(GoodsSearchResponse.GoodsBean item, int position) {
                // Matches only localType 1, so beans marked 0 or 2 go to another delegate.
                return item.localType == 1;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_holder23_recommend_title;
            }
        });

        addItemViewDelegate(new ItemDelegate<GoodsSearchResponse.GoodsBean>() {
            @Override
            public void convert(ItemViewHolder holder,
                                GoodsSearchResponse.GoodsBean item, int position) {
                // Same full-span rule as the title row, so the finish row also takes a whole line.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams =
                            (StaggeredGridLayoutManager.LayoutParams) lp;
                    layoutParams.setFullSpan(true);
                }
            }

            @Override
            public boolean isForViewType(GoodsSearchResponse.GoodsBean item, int position) {
                return item.localType == 2;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_holder23_recommend_finish;
            }
        });

    }

}
