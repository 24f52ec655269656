/*
 * Row holder built on BaseViewHolder2. It adds setters that find a view by id through getView and
 * set its image resource, background colour or background resource. setImageResource needs the id
 * to name an ImageView.
 */
package baseadapter;

import android.view.View;
import android.widget.ImageView;

import app.order.adapter.BaseViewHolder2;

/**
 * The row holder that BaseListAdapter and MultiItemAdapter create for each row.
 */
public class ItemViewHolder extends BaseViewHolder2 {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public View getRootView() {
        return itemView;
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
    }
}
