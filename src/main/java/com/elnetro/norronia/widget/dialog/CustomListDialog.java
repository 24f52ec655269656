/*
 * Shows a dialog holding a single-column list of text rows and forwards a row tap to the listener
 * given at construction, after dismissing itself. The dialog is laid out from a fixed list layout;
 * initView finds its ListView and attaches an ItemAdapter. setData and getData go through that
 * adapter, so they depend on initView having run.
 */
package com.elnetro.norronia.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import adapters.BaseListAdapter;

import java.util.List;

public class CustomListDialog extends BaseDialog {
    /**
     * Listener supplied by the caller; may be null, in which case a row tap only dismisses the
     * dialog.
     */
    AdapterView.OnItemClickListener onItemClickListener;
    ItemAdapter itemAdapter;

    /**
     * Defaults to centred placement, the date dialog style, and no dismissal on outside touch.
     */
    public CustomListDialog(Activity attachActivity, AdapterView.OnItemClickListener mOnItemClicklistener) {
        super(attachActivity, R.layout.custom_list_dialog, R.style.date_dialog_style, Gravity.CENTER, false);
        onItemClickListener = mOnItemClicklistener;
    }

    public CustomListDialog(Activity attachActivity, AdapterView.OnItemClickListener mOnItemClicklistener, int themeResId, int gravity, boolean canTouchDismiss) {
        super(attachActivity, R.layout.custom_list_dialog, themeResId, gravity, canTouchDismiss);
        onItemClickListener = mOnItemClicklistener;
    }

    /**
     * Returns whatever list the adapter holds.
     */
    public List<CharSequence> getData() {
        return itemAdapter.getItemList();
    }

    @Override
    protected void initView(View view) {
        // Creates the adapter and hooks row taps; itemAdapter is null until this has run.
        ListView lv = (ListView) view.findViewById(R.id.lv);
        itemAdapter = new ItemAdapter(mAttachActivity);
        lv.setAdapter(itemAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before forwarding means the caller's listener sees the dialog already
                // closed and gets the original parent, view, position and id.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setData(List<CharSequence> data) {
        itemAdapter.setItemList(data);
    }

    class ItemAdapter extends BaseListAdapter<CharSequence> {

        public ItemAdapter(Context context) {
            super(context);
        }

        /**
         * Reuses convertView when the list hands one back and inflates a row only when it is null.
         * The cached TextView lookup then shows the item at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.custom_list_dialog_item, null);
            }
            TextView textView = (TextView) BaseListAdapter.getViewFromViewHolder(convertView, R.id.tv);
            textView.setText(getItem(position));
            return convertView;
        }
    }
}
