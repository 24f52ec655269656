/*
 * Binds ShoppingSearchActivity's view fields to views found in a source view by resource id, and
 * wires the history-clear and cancel views to the activity's onClick through debouncing listeners.
 * The constructor does all lookups at once. unbind reverses them, nulling every bound field and
 * detaching both listeners, and may run only once per binding.
 */
package com.elnetro.norronia.index.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnetro.norronia.R;
import com.elnetro.norronia.widget.NoScrollListView;
import com.elnetro.norronia.widget.flowlayout.TagFlowLayout;

public class ShoppingSearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private ShoppingSearchActivity target;
    /**
     * The clear and cancel views are held here so unbind can remove their click listeners.
     */
    private View clearView;
    private View cancelView;

    public ShoppingSearchActivity_ViewBinding(ShoppingSearchActivity target, View source) {
        this.target = target;
        // Each required lookup throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.shopping_search_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.shopping_search_content, "field 'contentLayout'", FrameLayout.class);
        target.historyView = Utils.findRequiredViewAsType(source, R.id.shopping_search_history_list, "field 'historyView'", TagFlowLayout.class);
        // One lookup serves both the clearView field, cast to ImageView, and the click handler.
        View view = Utils.findRequiredView(source, R.id.shopping_search_history_clear, "field 'clearView' and method 'onClick'");
        target.clearView = Utils.castView(view, R.id.shopping_search_history_clear, "field 'clearView'", ImageView.class);
        this.clearView = view;
        // Debouncing ignores a second click that arrives before the first has been handled, so
        // onClick does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'historyLayout'", ConstraintLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.shopping_search_layout, "field 'layout'", LinearLayout.class);
        target.hotSearchRecycler = Utils.findRequiredViewAsType(source, R.id.hot_search_recycler, "field 'hotSearchRecycler'", NoScrollListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", ScrollView.class);
        target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);

        // The cancel view is bound only for clicks, so the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingSearchActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mFlowLayout = null;
            target.contentLayout = null;
            target.historyView = null;
            target.clearView = null;
            target.historyLayout = null;
            target.layout = null;
            target.hotSearchRecycler = null;
            target.scrollView = null;
            target.imgBanner = null;
            target.etSearch = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
        }
    }
}
