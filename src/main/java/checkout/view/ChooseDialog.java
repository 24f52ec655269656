/*
 * Generic bottom-sheet list for picking one item. A subclass binds each row through onItemBind,
 * which receives the currently selected id so it can mark the chosen row. show stores that id,
 * opens the dialog and refreshes the adapter so rows rebind with it. The close and cancel buttons,
 * the back key and outside touches all dismiss it.
 */
package checkout.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;

import java.util.List;

import adapters.BaseListAdapter;
import app.order.adapter.BaseViewHolder2;
import app.common.StringUtils;

/**
 * 通用列表选择弹窗
 */
public abstract class ChooseDialog<T> {

    /**
     * Passed to every onItemBind call; set by show.
     */
    public long selectedId;

    private Activity activity;
    private List<T> items;
    private BaseDialog dialog;

    private ListView listView;
    private BaseListAdapter<T> adapter;
    private TextView titleView;
    private ImageView closeView;
    private TextView cancelView;

    /**
     * The list is taken raw and stored unchecked as List<T>, so its elements must be of type T for
     * the subclass binding to work.
     */
    public ChooseDialog(Activity act, List list) {
        this.activity = act;
        View contentView = View.inflate(act, R.layout.dialog_choose_common_layout, null);
        dialog
                = new BaseDialog(act, contentView, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
        this.items = list;
        initViews(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void initViews(View rootView) {
        listView = rootView.findViewById(R.id.dialog_choose_listview);
        // Each row uses the coupon item layout and is bound by the subclass together with the
        // current selectedId.
        adapter = new BaseListAdapter<T>(activity, R.layout.dialog_settlement_coupn_item, items) {
            @Override
            protected void convert(BaseViewHolder2 helper, T item, int position) {
                onItemBind(helper, item, position, selectedId);
            }
        };

        listView.setAdapter(adapter);
        titleView = rootView.findViewById(R.id.dialog_choose_title);
        closeView = rootView.findViewById(R.id.iv_dialog_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelView = rootView.findViewById(R.id.dialog_choose_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Hides the title for an empty string; returns this so calls can be chained before show.
     */
    public ChooseDialog setTitle(String title) {
        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    public void show(long selectedId) {
        this.selectedId = selectedId;
        dialog.show();
        // Refreshing after the id is stored rebinds the visible rows so the new selection shows.
        adapter.notifyDataSetChanged();
    }

    public abstract void onItemBind(BaseViewHolder2 helper, T item, int position, long selectedId);
}
