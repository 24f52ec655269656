/*
 * Shows a bottom-anchored, cancelable dialog that lists freight items as radio rows, one checked
 * per the id given to showSelected. The constructor inflates the layout, copies the items and
 * binds the adapter, so the object must be built before showSelected is called. Each bind compares
 * an item's id with the shared selectedId field. Tapping a row hands that item to the listener and
 * then dismisses the dialog.
 */
package app.checkout.confirm;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseDialog;
import com.elnetro.norronia.model.bean.response.CreateOrderResponse;

import java.util.ArrayList;
import java.util.List;

import adapters.BaseListAdapter;
import app.order.adapter.BaseViewHolder2;

public class FreightCouponDialog {

    private Activity activity;
    private BaseDialog dialog;
    private TextView titleView;
    private ListView listView;
    private BaseListAdapter<CreateOrderResponse.FreightItem> adapter;
    private OnFreightSelectListener listener;
    private List<CreateOrderResponse.FreightItem> freightItems;
    /**
     * Defaults to 0, so before showSelected only an item whose id is 0 would show as checked.
     */
    public long selectedId;
    int enabledColor = Color.parseColor("#363636");
    int disabledColor = Color.parseColor("#A8A8A8");

    public interface OnFreightSelectListener {
        void onSelected(CreateOrderResponse.FreightItem response);
    }

    public FreightCouponDialog(Activity activity, List<CreateOrderResponse.FreightItem> freightItems, OnFreightSelectListener listener) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_choose_coupon, null);
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
        this.listener = listener;
        // The dialog keeps its own list, filled from the argument; a null argument leaves it empty
        // and the dialog shows no rows.
        this.freightItems = new ArrayList<>();
        if (freightItems != null) {
            this.freightItems.addAll(freightItems);
        }
        setupViews(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void setupViews(View view) {
        listView = (ListView) view.findViewById(R.id.dialog_choose_listview);
        adapter = new BaseListAdapter<CreateOrderResponse.FreightItem>(activity, R.layout.dialog_choose_coupon_item, freightItems) {
            @Override
            protected void convert(BaseViewHolder2 holder, final CreateOrderResponse.FreightItem item, int position) {
                // The checked state is recomputed from selectedId on every bind, so a new
                // selectedId only shows after the adapter is told the data changed.
                holder.setChecked(R.id.dialog_choose_coupon_item_radio, selectedId == item.id);
                TextView textView = (TextView) holder.getView(R.id.dialog_choose_coupon_item_radio);
                textView.setText(item.name);
                // Enabled items get the dark text color and others the grey one.
                if (item.enable) {
                    textView.setTextColor(enabledColor);
                } else {
                    textView.setTextColor(disabledColor);
                }
                // ListView reuses row views, so the click listener is replaced on each bind to
                // refer to the item currently in that row.
                holder.setOnClickListener(R.id.dialog_choose_coupon_item_radio, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener from the constructor must be non-null; it is called before
                        // the dialog closes.
                        listener.onSelected(item);
                        dialog.dismiss();
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        titleView = (TextView) view.findViewById(R.id.dialog_choose_title);
        titleView.setText("选择优惠卷");
        // The empty listener makes the title clickable, so taps on it are taken and do nothing.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The id is stored before showing and refreshing so rows rebind against it; showSelected(5)
     * checks only rows whose id is 5.
     */
    public void showSelected(long selectedId) {
        this.selectedId = selectedId;
        dialog.show();
        adapter.notifyDataSetChanged();
    }
}
