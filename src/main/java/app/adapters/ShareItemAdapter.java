/*
 * Binds each ShareItem to the item_share layout, writing its title into iv_title and its icon
 * resource into iv_share. BaseQuickAdapter creates the holders and keeps the list.
 */
package app.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.local.ShareItem;

public class ShareItemAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    public ShareItemAdapter() {
        super(R.layout.item_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        helper.setText(R.id.iv_title, item.getTitle());
        helper.setImageResource(R.id.iv_share, item.getIconRes());
    }
}
