/*
 * Shows an order's trace entries in a RecyclerView using one row layout for all items. setItems
 * copies the given list and redraws all of it; bind fills each row with the entry's text, digit
 * runs highlighted, and its time. The first row is drawn as the current step: upper connecting
 * line hidden, dark text and a blue dot. Later rows show the line, grey text and a grey dot.
 */
package app.logistics;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.OrderTraceResponse;

import java.util.ArrayList;
import java.util.List;

import app.common.SpanUtils;

import app.databinding.LvTraceItemBinding;

public class OrderTraceAdapter extends RecyclerView.Adapter<OrderTraceAdapter.TraceViewHolder> {
    /**
     * Owned list that setItems replaces in place; getItemCount and binding both read from it.
     */
    private List<OrderTraceResponse.LogisticsInfoBean> items = new ArrayList<>();
    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        holder.bind(position, items.get(position));
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LvTraceItemBinding binding = LvTraceItemBinding.inflate(inflater, parent, false);
        return new TraceViewHolder(binding);
    }

    /**
     * Null or empty input clears the list; the whole list is redrawn because no per-item diff is
     * computed.
     */
    public void setItems(List<OrderTraceResponse.LogisticsInfoBean> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TraceViewHolder extends RecyclerView.ViewHolder {
        private LvTraceItemBinding binding;
        public TraceViewHolder(LvTraceItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }

        public void bind(int position, OrderTraceResponse.LogisticsInfoBean content) {
            Context context = binding.tvContent.getContext();
            // Digit runs are coloured #FF0077; in "Order 42 shipped" only 42 changes colour.
            SpannableStringBuilder builder = SpanUtils.highlightMatches(context, content.content, "\\d+", Color.parseColor("#FF0077"));
            binding.tvContent.setText(builder);
            binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvTime.setText(content.msgTime);

            // Both branches set the same four properties so a recycled holder never keeps the
            // first row's hidden line or colours.
            if (position == 0) {
                binding.viewUpLine.setVisibility(View.INVISIBLE);
                binding.tvContent.setTextColor(context.getColor(R.color.color_343434));
                binding.tvTime.setTextColor(context.getColor(R.color.color_343434));
                binding.ivCircle.setImageResource(R.drawable.ic_circle_blue);
            } else {
                binding.ivCircle.setImageResource(R.drawable.ic_circle_grey);
                binding.tvContent.setTextColor(context.getColor(R.color.color_b1b1b1));
                binding.tvTime.setTextColor(context.getColor(R.color.color_b1b1b1));
                binding.viewUpLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
