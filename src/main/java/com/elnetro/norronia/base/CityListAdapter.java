/*
 * Shows a list of Item cities in a RecyclerView and keeps a single choice in each item's isChoose
 * flag. Binding colours the chosen row and shows its tick. A tap marks the tapped item, clears the
 * previously chosen one, rebinds every row and reports the name, code and position to the
 * listener. The adapter holds the list it was given, so later changes to that list show after the
 * next notify call.
 */
package com.elnetro.norronia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.Item;

import java.util.ArrayList;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
    private Context context;
    private ArrayList<Item> cities;
    private OnCityChooseListener listener;

    public CityListAdapter(Context context, ArrayList<Item> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        holder.cityNameView.setText(cities.get(position).cityName);
        // Chosen rows get the tick and color_00bbc0 text; other rows hide the tick and use
        // color_4a4a4a.
        if (cities.get(position).isChoose) {
            // 当前选择选择过.
            holder.chooseIcon.setVisibility(View.VISIBLE);
            holder.cityNameView.setTextColor(ContextCompat.getColor(context, R.color.color_00bbc0));
        } else {
            // 当前未选择选择过
            holder.chooseIcon.setVisibility(View.GONE);
            holder.cityNameView.setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a));
        }

        // The handler captures the bind-time position; every row is rebound after
        // notifyDataSetChanged, so the position stays current.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // 显示选中图标
                    holder.chooseIcon.setVisibility(View.VISIBLE);
                    // 设置当前选中
                    cities.get(position).isChoose = true;
                    // Clears the first other chosen item with a different cityName and stops: with
                    // A chosen and B tapped, B becomes true, A becomes false, and the loop breaks.
                    // Items sharing the tapped cityName are never cleared.
                    for (Item bean : cities) {
                        if (!bean.cityName.equals(cities.get(position).cityName) && bean.isChoose) {
                            // 另外的已经选择过
                            bean.isChoose = false;
                            break;
                        }
                    }
                    // Rebinds every row so colours and ticks follow the new flags.
                    CityListAdapter.this.notifyDataSetChanged();
                    // 回调给列表
                    if (listener != null) {
                        listener.onChoose(cities.get(position).cityName, cities.get(position).code, position);
                    }
                } catch (Exception e) {
                    // An exception here is only printed; if it happens before the callback, the
                    // listener is not called.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_item_address, parent, false);
        return new CityViewHolder(view);
    }

    public void setOnCityChooseListener(OnCityChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;
        public ImageView chooseIcon;

        public CityViewHolder(View itemView) {
            super(itemView);

            cityNameView = itemView.findViewById(R.id.tv_address);
            chooseIcon = itemView.findViewById(R.id.iv_choose);
        }

        public View getItemView() {
            return itemView;
        }
    }

    public interface OnCityChooseListener {
        void onChoose(String cityName, String code, int position);
    }
}
