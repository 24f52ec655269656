/*
 * Shows a shopping category list of two row kinds, taken from each ShoppingBean's getType(): 0 for
 * section titles and 1 for content entries with an icon. ContentViewHolder extends
 * TitleViewHolder, so one bind method fills the shared title text for both, then adds content-only
 * work for type 1. Tapping a content row opens ShoppingListActivity with that entry's type id and
 * name.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ImageLoader;

import com.elnetro.norronia.R;
import com.elnetro.norronia.index.view.activity.ShoppingListActivity;
import com.elnetro.norronia.model.bean.response.ShoppingBean;

import java.util.List;

public class ShoppingClassifyAdapter extends RecyclerView.Adapter<ShoppingClassifyAdapter.TitleViewHolder> {

    private Context context;
    private List<ShoppingBean> items;

    public ShoppingClassifyAdapter(Context context, List<ShoppingBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types other than 0 and 1 get no holder and return null.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_classify_title_item, parent, false);

            return new TitleViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_classify_content_item, parent, false);

            return new ContentViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(TitleViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // Both kinds have titleText, since ContentViewHolder inherits it, so the name is set
        // before branching on type.
        holder.titleText.setText(items.get(position).getTypesBean().name);
        if (type == 0) {
            // Only the very first row hides its top line, so no separator sits above the list.
            if (position == 0) {
                holder.topLine.setVisibility(View.GONE);
            } else {
                holder.topLine.setVisibility(View.VISIBLE);
            }
        }
        if (type == 1) {
            // Type 1 holders are always built as ContentViewHolder in onCreateViewHolder, which
            // this cast relies on.
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            String iconSrc = items.get(position).getTypesBean().iconSrc;
            // A null icon source skips the image load.
            if (iconSrc != null) {
                ImageLoader.loadDefaultImage(context, iconSrc, contentViewHolder.contentImage);
            }

            contentViewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context passed to the constructor must be an Activity for this cast. The
                    // position captured at bind time picks the id and name.
                    ShoppingListActivity.launchWithShopTypeAndKeyword((Activity) context, items.get(position).getTypesBean().id, items.get(position).getTypesBean().name);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The view type comes straight from the bean, so beans must report 0 or 1 to match
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        View topLine;

        TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_content_text);
            topLine = itemView.findViewById(R.id.view_top);
        }
    }

    /**
     * Adds the content image and the clickable layout on top of the inherited title views.
     */
    private class ContentViewHolder extends TitleViewHolder {
        ImageView contentImage;
        View contentLayout;

        ContentViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.item_content_ll);
            contentImage = (ImageView) itemView.findViewById(R.id.item_content_image);

        }
    }
}
