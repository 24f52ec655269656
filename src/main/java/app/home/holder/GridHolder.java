/*
 * Shows a block's decorations in one grid backed by an OldCategoryAdapter made in the constructor.
 * bind picks the layout by item count. Above ten it uses a two-row horizontal grid with 17 dp
 * bottom padding and a progress indicator; otherwise a five-column grid with both removed. It then
 * refills the adapter's list and notifies the adapter.
 */
package app.home.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean;
import com.elnetro.norronia.model.bean.response.IndexResponseNew.NormalBean.DecorationsBean;
import com.elnetro.norronia.widget.CustomIndicator;

import java.util.ArrayList;
import java.util.List;

import adapter.OldCategoryAdapter;
import app.common.DisplayUtils;

public class GridHolder extends BaseHolder {

    RecyclerView recyclerView;
    CustomIndicator indicator;
    ConstraintLayout container;
    private GridScrollListener scrollListener;

    /**
     * The list object handed to the adapter at construction; bind clears and refills this same
     * instance instead of assigning a new one.
     */
    private List<DecorationsBean> decorations;
    private OldCategoryAdapter adapter;

    public static GridHolder create(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, R.layout.main_holder21_old);
        return new GridHolder(view);
    }

    public GridHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_data);
        indicator = itemView.findViewById(R.id.indicator);
        container = itemView.findViewById(R.id.cl_container);
        decorations = new ArrayList<>();
        adapter = new OldCategoryAdapter(itemView.getContext(), decorations);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(NormalBean data) {
        decorations.clear();
        if (data.decorations.size() > 10) {
            container.setPadding(0, 0, 0, DisplayUtils.dpToPx(17.0f));
            indicator.setVisibility(View.VISIBLE);
            indicator.setProgress(0);
            GridLayoutManager classifyGridLayoutManager = new GridLayoutManager(itemView.getContext(), 2, GridLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(classifyGridLayoutManager);
            // Only one scroll listener is ever added. Later binds just reset its range and running
            // total, so rebinding does not stack listeners.
            if (null == scrollListener) {
                scrollListener = new GridScrollListener();
                scrollListener.setup(computeHeight(data.decorations.size()));
                recyclerView.addOnScrollListener(scrollListener);
            } else {
                scrollListener.setup(computeHeight(data.decorations.size()));
            }
        } else {
            container.setPadding(0, 0, 0, 0);
            indicator.setVisibility(View.GONE);
            GridLayoutManager classifyGridLayoutManager = new GridLayoutManager(itemView.getContext(), 5);
            recyclerView.setLayoutManager(classifyGridLayoutManager);
        }
        decorations.addAll(data.decorations);
        adapter.notifyDataSetChanged();
    }

    /**
     * As an inner class it writes to the holder's own indicator field, setting progress to 100 *
     * totalDx / scrollRange with integer division.
     */
    class GridScrollListener extends RecyclerView.OnScrollListener {
        int scrollRange;
        int totalDx;

        public void setup(int scrollRange) {
            // Restarting at zero makes progress measure from the grid's start for the newly bound
            // data.
            totalDx = 0;
            this.scrollRange = scrollRange;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            totalDx += dx;
            indicator.setProgress((100 * totalDx) / scrollRange);
        }
    }

    /**
     * Counts the columns beyond the first ten items, rounded up, and multiplies by
     * adapter.columnWidth. For example, columnWidth 200 with 15 items gives rows = 5, which is
     * odd, so 3 * 200 = 600.
     */
    private int computeHeight(int itemCount) {
        int rows = (itemCount - 10);
        return (rows % 2 == 0 ? adapter.columnWidth * (rows / 2) : adapter.columnWidth * (rows / 2 + 1));
    }

}
