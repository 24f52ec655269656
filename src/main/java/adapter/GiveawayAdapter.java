/*
 * Lists the giveaways attached to an order-creation response, one row each with image, yuan price,
 * quantity, name and a spec line. setGiveaways copies the given items into the adapter's own list
 * and redraws all rows; null or empty input leaves the list empty. There is only one row type.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.model.bean.response.CreateOrderResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.databinding.GiveawayItemBinding;

public class GiveawayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CreateOrderResponse.GiveawayInfo> giveaways = new ArrayList<>();

    public void setGiveaways(List<CreateOrderResponse.GiveawayInfo> items) {
        giveaways.clear();
        if (items != null && items.size() > 0) {
            giveaways.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return giveaways.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GiveawayHolder.
        GiveawayHolder viewHolder = (GiveawayHolder) holder;
        viewHolder.bind(position, giveaways.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        GiveawayItemBinding binding = GiveawayItemBinding.inflate(inflater, parent, false);
        return new GiveawayHolder(binding);
    }

    class GiveawayHolder extends RecyclerView.ViewHolder {

        private GiveawayItemBinding binding;

        public GiveawayHolder(GiveawayItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position, CreateOrderResponse.GiveawayInfo item) {
            // The URL is srcIp and src joined with nothing between them, so any separator must
            // already be part of one of them.
            ImageLoader.loadDefaultImage(binding.image.getContext(), item.srcIp + item.src, binding.image);
            binding.price.setText(AppUtils.formatPriceYuan(item.salePrice,
                    DisplayUtils.dpToPx(14f), DisplayUtils.dpToPx(16f), DisplayUtils.dpToPx(14f)));
            // A quantity of 2 shows as "x2".
            binding.quantity.setText("x" + item.quantity);
            binding.name.setText(item.name);
            // 规格
            StringBuilder builder = new StringBuilder();
            // goodsSpecs must not be null. Each spec adds its alias, a colon, its value and two
            // spaces, so Color/Red and Size/M give "Color: Red  Size: M  ", trailing spaces
            // included; an empty list leaves the text blank.
            for (CreateOrderResponse.GiveawayGoodsSpec spec : item.goodsSpecs) {
                builder.append(spec.specAlias).append(": ")
                        .append(spec.specValue).append("  ");
            }
            binding.spec.setText(builder.toString());
        }

    }

}
