/*
 * Feeds a RecyclerView with logistics events, copying the caller's list into its own and redrawing
 * everything whenever it changes. Every position reports TYPE_FIRST, so onCreateViewHolder
 * inflates the detail row layout and onBindViewHolder hands each event with its position to
 * DetailViewHolder. That holder gives the row at position 0 a highlighted style: gold time text,
 * digit runs in red, a gold dot and an 8dp top margin on the upper line. Later rows get dark time
 * text, plain content and a grey dot. ContextViewHolder prefixes the event text with a
 * delivery-address label.
 */
package app.logistics;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseApplication;
import com.elnetro.norronia.model.bean.response.LogisticsDetail;

import java.util.ArrayList;
import java.util.List;

import app.common.DisplayUtils;
import app.common.SpanUtils;

import app.databinding.LogisticsContextItemBinding;
import app.databinding.LogisticsDetailItemBinding;

public class LogisticsDetailAdapter extends RecyclerView.Adapter {
    public static int TYPE_FIRST = 0;
    public static int TYPE_NORMAL = 1;

    /**
     * The adapter owns this list; setDetails replaces its contents instead of keeping the caller's
     * list, so later changes to that list do not reach the adapter.
     */
    private List<LogisticsDetail> details = new ArrayList<>();

    /**
     * Null or empty input leaves the adapter empty, and in every case the whole list is redrawn
     * because no per-item change is tracked.
     */
    public void setDetails(List<LogisticsDetail> details) {
        this.details.clear();
        if (details != null && details.size() > 0) {
            this.details.addAll(details);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position; the first row's different look comes from
        // DetailViewHolder.bind checking the position, not from a separate view type.
        return TYPE_FIRST;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         // Dispatches on the holder class; a holder of neither class is left unbound.
         if (holder instanceof DetailViewHolder) {
            ((DetailViewHolder) holder).bind(position, details.get(position));
        } else if (holder instanceof ContextViewHolder) {
            ((ContextViewHolder) holder).bind(details.get(position));
         }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FIRST) {
            LogisticsDetailItemBinding detailItemBinding = LogisticsDetailItemBinding.inflate(inflater, parent, false);
            return new DetailViewHolder(detailItemBinding);
        } else if (viewType == TYPE_NORMAL) {
            LogisticsContextItemBinding contextItemBinding = LogisticsContextItemBinding.inflate(inflater, parent, false);
            return new ContextViewHolder(contextItemBinding);
        } else {
            // An unknown view type returns null, so any new type needs its own branch here.
            return null;
        }

    }

    class DetailViewHolder extends RecyclerView.ViewHolder {
        private LogisticsDetailItemBinding binding;
        public DetailViewHolder(LogisticsDetailItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }

        public void bind(int position, LogisticsDetail detail) {
            // Holders are recycled, so both branches set the same properties (time colour,
            // content, dot background, line margin); otherwise styling from one position would
            // leak into another.
            if (position == 0) {
                binding.timeText.setTextColor(Color.parseColor("#FFD39F56"));
                // Every run of digits matched by \d+ is coloured red; for "Parcel 123 at hub 4"
                // both 123 and 4 are highlighted. LinkMovementMethod is set next so any clickable
                // spans in the builder can receive taps.
                SpannableStringBuilder builder = SpanUtils.highlightMatches(BaseApplication.getInstance(), detail.context, "\\d+", Color.parseColor("#FA1414"));
                binding.contentText.setText(builder);
                binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.circleIcon.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.bg_gold_circle));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.upLine.getLayoutParams();
                // The margin is given in dp and converted to pixels for the screen's density.
                params.topMargin = DisplayUtils.dpToPx(8.0F);
            } else {
                binding.timeText.setTextColor(Color.parseColor("#FF333333"));
                binding.contentText.setText(detail.context);
                binding.circleIcon.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.bg_greyst_circle));
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.upLine.getLayoutParams();
                // Resets the margin to zero so a recycled holder that last showed the first row
                // drops its 8dp offset.
                params.topMargin = 0;
            }
            // Set after the branch because every row shows its time the same way; only the colour
            // differs.
            binding.timeText.setText(detail.ftime);
        }
    }

    class ContextViewHolder extends RecyclerView.ViewHolder {

        private LogisticsContextItemBinding binding;
        public ContextViewHolder(LogisticsContextItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }

        public void bind(LogisticsDetail detail) {
            // Shows the event text behind a fixed delivery-address label; this row shows no time.
            binding.contentText.setText("收货地址：" + detail.context);
        }
    }
}
