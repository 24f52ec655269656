/*
 * Shows a list of configured buttons in a RecyclerView, each row inflated from a view binding with
 * an icon and a title. Tapping a row passes the button's jump type and parameter to the jump
 * helper, then records the button's tracking point.
 */
package app.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.me.data.SettingConfigResponse;

import app.common.ImageLoader;
import jump.JumpUtils;
import track.TrackUtils;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemButtonBinding;

public class ButtonListAdapter extends RecyclerView.Adapter<ButtonListAdapter.ButtonViewHolder> {

    /**
     * Starts empty, and getItemCount reads its size, so rows appear only once it holds entries.
     */
    private List<SettingConfigResponse.ButtonInfo> buttons = new ArrayList<>();

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ButtonViewHolder(ItemButtonBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
        holder.bind(buttons.get(position));
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        private ItemButtonBinding binding;

        public ButtonViewHolder(ItemButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs on every bind, so a recycled holder gets a new click listener tied to the button it
         * now shows.
         */
        public void bind(SettingConfigResponse.ButtonInfo button) {
            // 设置图标
            ImageLoader.loadImageSimple(binding.ivIcon.getContext(), button.icon, binding.ivIcon);
            
            // 设置标题
            binding.tvTitle.setText(button.title);

            // 设置点击事件
            binding.layoutItem.setOnClickListener(v -> onButtonClick(button, v));
        }

        private void onButtonClick(SettingConfigResponse.ButtonInfo button, View view) {
              // Navigation runs before tracking, and both calls get null as their last argument.
              JumpUtils.jump(binding.layoutItem.getContext(), button.jumpType, button.jumpParam, null);
                TrackUtils.track(button.buryPoint, null);
        }
    }
}
