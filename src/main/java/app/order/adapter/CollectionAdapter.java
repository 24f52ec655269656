/*
 * Binds rows of a saved-items list: image, name, saved count, price and tags, plus a checkbox for
 * selection and buttons to cancel or pin an item. Invalid items are grayed out and get no tags.
 * Valid items get a price-drop tag and one tag per coupon. The check state is stored on the bean
 * so it survives row reuse, and checkbox, cancel and pin events go to the listeners set through
 * the two setters.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.CollectionResponse;
import com.elnetro.norronia.widget.flowlayout.FlowLayout;

import java.util.List;

import app.common.ImageLoader;
import app.common.AppUtils;
import app.common.StringUtils;
import adapters.BaseListAdapter;

public class CollectionAdapter extends BaseListAdapter<CollectionResponse.ResultListBean> {

    /**
     * Optional; when null, a check change still updates the bean but is not passed on.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = null;

    /**
     * Optional; when null, cancel and pin taps do nothing.
     */
    private OnItemActionListener itemActionListener = null;

    public CollectionAdapter(Context c, List<CollectionResponse.ResultListBean> datas) {
        super(c, R.layout.collection_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder2 holder, CollectionResponse.ResultListBean bean, final int position) {
        // 保存CheckBox的状态值
        final CheckBox chooseBox = holder.getView(R.id.cb_choose);
        ImageView goodsImgView = holder.getView(R.id.iv_goods);
        final FlowLayout tagMidFlowLayout = holder.getView(R.id.tag_mid_flowlayout);
        final TextView statusTextView = holder.getView(R.id.tv_status);
        TextView newPriceTextView = holder.getView(R.id.tv_new_price);
        TextView nameTextView = holder.getView(R.id.tv_name);
        TextView cancelTextView = holder.getView(R.id.tv_cancel_collection);
        TextView topTextView = holder.getView(R.id.tv_up_top);

        // Rows are reused, so tags from the item previously shown here must be cleared before new
        // ones are added, or they would pile up.
        tagMidFlowLayout.removeAllViews();
        if(bean.hasInvalid()){
            statusTextView.setVisibility(View.VISIBLE);
            nameTextView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            newPriceTextView.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
        }else{
            statusTextView.setVisibility(View.GONE);
            nameTextView.setTextColor(context.getResources().getColor(R.color.color_343434));
            newPriceTextView.setTextColor(context.getResources().getColor(R.color.red));
            // A non-zero thePrice adds a tag saying the price dropped by that amount since saving.
            // The amount goes through formatPrice as a string, so a drop of 5 shows the formatted
            // form of 5.
            if(bean.thePrice != 0){
                TextView tagTv = new TextView(context);
                tagTv.setText("比收藏时降价" + StringUtils.formatPrice(bean.thePrice + "") + "元");
                tagTv.setBackgroundResource(R.drawable.collection_text_bg);
                StringUtils.applyTagStyle(context,tagTv);
                tagMidFlowLayout.addView(tagTv);
            }
            List<String> couponList = bean.coupons;
            if(!AppUtils.isListEmpty(couponList)){
                for(String coupon:couponList){
                    TextView tag = new TextView(context);
                    tag.setText(coupon);
                    tag.setBackgroundResource(R.drawable.collection_text_bg);
                    StringUtils.applyTagStyle(context,tag);
                    tagMidFlowLayout.addView(tag);
                }
            }
        }
        // The image address is srcIp and src joined with a slash.
        ImageLoader.loadDefaultImage(context, bean.srcIp+"/"+bean.src, goodsImgView);
        if(bean.isShowCb){
            holder.setVisible(R.id.cb_choose, true);
        }else{
            holder.setVisible(R.id.cb_choose, false);
        }

        // The old listener is removed before the check state is restored. Otherwise setting the
        // box here would fire the listener left from the item this view showed before and write
        // into that item's bean.
        chooseBox.setOnCheckedChangeListener(null);
        if(bean.isCheck){
            holder.setChecked(R.id.cb_choose, true);
        }else{
            holder.setChecked(R.id.cb_choose, false);
        }

        // Reads the box's own state back into the current bean, then forwards the event.
        holder.setOnCheckedChangeListener(R.id.cb_choose, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bean.isCheck = chooseBox.isChecked();
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckedChanged(compoundButton, b);
                }
            }
        });
        holder.setText(R.id.tv_name, StringUtils.safeText(bean.name));
        holder.setText(R.id.tv_collection_count, (bean.countNumber + "人收藏"));
        holder.setText(R.id.tv_new_price, ("¥" + StringUtils.formatPrice(bean.salePrice+"")));

        // Passes on the position captured when this row was bound.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    itemActionListener.onCancelCollection(view, position);
                }
            }
        });

        topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    itemActionListener.onTopClick(view, position);
                }
            }
        });

    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public interface OnItemActionListener {
        void onCancelCollection(View view, int i);
        void onTopClick(View view, int i);
    }
}
