/*
 * Shows a bottom-anchored, cancelable dialog with a single list whose rows are drawn by a subclass
 * through bindItem. The list adapter wraps the same List passed to the constructor, so setItems
 * refills that list in place and then refreshes the adapter. show records a selected id that every
 * row bind receives, and tapping the title closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;

import java.util.List;

import adapters.BaseListAdapter;
import app.order.adapter.BaseViewHolder2;

import app.common.AppUtils;
import app.common.StringUtils;

public abstract class ChooseDialog<T> {

    private BaseListAdapter adapter;

    /**
     * The same instance the caller passed in; setItems clears and refills it, so the caller's own
     * list changes too.
     */
    private List<T> collection;

    private BaseDialog dialog;
    private ListView listView;
    private TextView tvTitle;
    private Activity activity;

    public ChooseDialog(Activity activity, List collection) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.dialog_choose_common_layout, null);
        dialog = new BaseDialog(activity, contentView, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
        this.collection = collection;
        initViews(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void initViews(View contentView) {

        listView = (ListView) contentView.findViewById(R.id.dialog_choose_listview);
        adapter = new BaseListAdapter<T>(activity, R.layout.dialog_choose_common_item, collection) {
            @Override
            protected void convert(BaseViewHolder2 holder, T item, int position) {
                // selectedId is read at bind time, so rows reflect whatever id show stored most
                // recently.
                ChooseDialog.this.bindItem(holder, item, position, selectedId);
            }
        };
        listView.setAdapter(adapter);
        tvTitle = (TextView) contentView.findViewById(R.id.dialog_choose_title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setItems(List<T> models) {
        // An empty list, or one AppUtils.isListNotEmpty rejects, leaves the current rows untouched
        // rather than clearing them.
        if (AppUtils.isListNotEmpty(models)) {
            collection.clear();
            collection.addAll(models);
            adapter.notifyDataSetChanged();
        }
    }

    public abstract void bindItem(BaseViewHolder2 holder, T item, int position, long selectedId);

    /**
     * Stored by show and handed to every bindItem call; it is 0 until show is first called.
     */
    public long selectedId;

    public void setTitle(String title) {
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    public void show(long selectedId) {
        this.selectedId = selectedId;
        dialog.show();
        // Refreshes after storing the id so rows already bound with an older selection are bound
        // again.
        adapter.notifyDataSetChanged();
    }
}
