/*
 * Lists pre-order coupon cards in a cancelable dialog anchored to the bottom of the screen,
 * checking the row whose id matches selectedId. The constructor builds the view, copies the cards
 * and wires the adapter; showSelected then sets the id, shows the dialog and rebinds rows. Picking
 * a row passes that card to the listener and closes the dialog.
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
import com.elnetro.norronia.model.bean.response.PreOrderResponse;

import java.util.ArrayList;
import java.util.List;

import adapters.BaseListAdapter;
import app.order.adapter.BaseViewHolder2;

public class PreOrderCouponDialog {

    private Activity activity;
    private BaseDialog dialog;
    private TextView titleView;
    private ListView listView;
    private BaseListAdapter<PreOrderResponse.CardListBean> adapter;
    private OnCardSelectListener listener;
    private List<PreOrderResponse.CardListBean> cards;
    /**
     * Shared by every bound row; it stays 0 until showSelected sets it.
     */
    public long selectedId;
    int enabledColor = Color.parseColor("#363636");
    int disabledColor = Color.parseColor("#A8A8A8");

    public interface OnCardSelectListener {
        void onSelected(PreOrderResponse.CardListBean response);
    }

    public PreOrderCouponDialog(Activity activity, List<PreOrderResponse.CardListBean> cards, OnCardSelectListener listener) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.dialog_choose_coupon, null);
        dialog = new BaseDialog(activity, view, R.style.login_error_dialog_Style, Gravity.BOTTOM, true);
        this.listener = listener;
        // Cards are copied into a fresh list, so a null argument just yields an empty list and the
        // dialog shows no rows.
        this.cards = new ArrayList<>();
        if (cards != null) {
            this.cards.addAll(cards);
        }
        setupViews(view);


        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    private void setupViews(View view) {
        listView = (ListView) view.findViewById(R.id.dialog_choose_listview);
        adapter = new BaseListAdapter<PreOrderResponse.CardListBean>(activity, R.layout.dialog_choose_coupon_item, cards) {
            @Override
            protected void convert(BaseViewHolder2 holder, final PreOrderResponse.CardListBean card, int position) {
                // Comparing with selectedId on each bind means exactly the rows with that id
                // appear checked; with selectedId 7 and card ids 3 and 7, only the second row is
                // checked.
                holder.setChecked(R.id.dialog_choose_coupon_item_radio, selectedId == card.id);
                TextView textView = (TextView) holder.getView(R.id.dialog_choose_coupon_item_radio);
                textView.setText(card.name);
                // The enable flag picks the text color: dark when true, grey when false.
                if (card.enable) {
                    textView.setTextColor(enabledColor);
                } else {
                    textView.setTextColor(disabledColor);
                }
                // Row views are recycled by ListView, so the click listener is reattached per bind
                // to capture this card rather than an earlier one.
                holder.setOnClickListener(R.id.dialog_choose_coupon_item_radio, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires a non-null listener; the callback runs first, then the dialog
                        // is dismissed.
                        listener.onSelected(card);
                        dialog.dismiss();
                    }
                });
            }

        };
        listView.setAdapter(adapter);
        titleView = (TextView) view.findViewById(R.id.dialog_choose_title);
        titleView.setText("选择优惠卷");
        // Giving the title an empty click listener makes it consume taps without any effect.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Setting the id first, then showing and calling notifyDataSetChanged, ensures rows bound
     * afterwards reflect the new selection.
     */
    public void showSelected(long selectedId) {
        this.selectedId = selectedId;
        dialog.show();
        adapter.notifyDataSetChanged();
    }
}
