/*
 * Shows messages in two layouts chosen by type. Type 1 uses a text row with title and content;
 * every other type uses a row with a picture and a summary. Both rows format the creation time the
 * same way and gray the title when readStatus is 1. The adapter keeps the reference it was given
 * and exposes it, while the item count comes from the base class's dataList.
 */
package app.order.adapter;

import android.app.Activity;

import com.google.android.material.imageview.ShapeableImageView;
import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.MessageListResponse;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.common.ImageLoader;
import app.common.StringUtils;
import baseadapter.MultiItemAdapter;
import baseadapter.ItemDelegate;

public class MessageListAdapter extends MultiItemAdapter<MessageListResponse.ResultListBean> {

    /**
     * Holds the constructor's list reference, and getMessages returns that reference.
     */
    private List<MessageListResponse.ResultListBean> messages;


    public MessageListAdapter(final Activity activity, List<MessageListResponse.ResultListBean> resultListBeans) {
        super(activity, resultListBeans);
        this.messages = resultListBeans;

        addItemViewDelegate(new ItemDelegate<MessageListResponse.ResultListBean>() {
            @Override
            public void convert(BaseViewHolder2 holder, MessageListResponse.ResultListBean item, int position) {
                // A null createTime clears tv_time. The format gives month and day without
                // padding and a 24-hour time.
                if (item.createTime != null) {
                    SimpleDateFormat fmt = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
                    String timeStr = fmt.format(item.createTime);
                    holder.setText(R.id.tv_time, timeStr);
                } else {
                    holder.setText(R.id.tv_time, "");
                }

                if (StringUtils.isNotEmpty(item.title)) {
                    // A readStatus of 1 grays the title, and any other value uses the darker
                    // color. The color is only set when a title exists.
                    if(item.readStatus == 1){
                        //已读
                        holder.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_9b9b9b));
                    }else{
                        holder.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_4a4a4a));
                    }
                    holder.setText(R.id.tv_title, item.title);
                } else {
                    holder.setText(R.id.tv_title, "");
                }
                if (StringUtils.isNotEmpty(item.content)) {
                    holder.setText(R.id.tv_content, item.content);
                } else {
                    holder.setText(R.id.tv_content, "");
                }

            }

            @Override
            public boolean isForViewType(MessageListResponse.ResultListBean resultListBean, int position) {
                // This test is the exact opposite of the second delegate's, so each item matches
                // exactly one delegate.
                return resultListBean.type == 1;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_message_item;
            }
        });


        addItemViewDelegate(new ItemDelegate<MessageListResponse.ResultListBean>() {
            @Override
            public void convert(BaseViewHolder2 holder, MessageListResponse.ResultListBean item, int position) {
                // Uses the same time format and null handling as the first row type.
                if (item.createTime != null) {
                    SimpleDateFormat fmt = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
                    String timeStr = fmt.format(item.createTime);
                    holder.setText(R.id.tv_time, timeStr);
                } else {
                    holder.setText(R.id.tv_time, "");
                }

                if (StringUtils.isNotEmpty(item.title)) {
                    if(item.readStatus == 1){
                        //已读
                        holder.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_9b9b9b));
                    }else{
                        holder.setTextColor(R.id.tv_title, activity.getResources().getColor(R.color.color_4a4a4a));
                    }
                    holder.setText(R.id.tv_title, item.title);
                } else {
                    holder.setText(R.id.tv_title, "");
                }
                // An empty address clears the image, so a recycled row does not keep the previous
                // picture.
                if (StringUtils.isNotEmpty(item.imgUrl)) {
                    ImageLoader.loadImageSimple(activity, item.imgUrl,
                        (ShapeableImageView) holder.getView(R.id.iv_picture));
                } else {
                    ((ShapeableImageView) holder.getView(R.id.iv_picture)).setImageDrawable(null);
                }
                if (StringUtils.isNotEmpty(item.content)) {
                    holder.setText(R.id.tv_tabloid, item.content);
                } else {
                    holder.setText(R.id.tv_tabloid, "");
                }
            }

            @Override
            public boolean isForViewType(MessageListResponse.ResultListBean resultListBean, int position) {
                return resultListBean.type != 1;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.lv_message_second_item;
            }
        });


    }

    public List<MessageListResponse.ResultListBean> getMessages() {
        return messages;
    }

    @Override
    public int getCount() {
        // Counts the base class's dataList, not the messages field.
        return dataList.size();
    }

}
