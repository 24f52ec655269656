/*
 * Shows one row per address with name, formatted phone, joined address and edit, delete and
 * default-check controls. Delete goes through one shared confirm dialog: tapping a row's delete
 * stores that row's id in selectedAddressId, and confirming sends that id to
 * MallApi.deleteAddress, then drops the matching row on success. The default check is handled by
 * DefaultCheckListener and SetDefaultResponseListener, which read and write this adapter's
 * package-visible fields. The context is cast to Activity in several places, so the adapter must
 * be built with an Activity.
 */
package app.address;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.cash.view.activity.AddAddressActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.common.EventTracker;
import app.common.StringUtils;
import app.common.UserManager;

import toast.ToastUtils;

import java.util.List;

import adapters.BaseListAdapter;
import app.order.adapter.BaseViewHolder2;

public class AddressListAdapter extends BaseListAdapter<AddressListResponse> {

    /**
     * Written by a row's delete click and read by the dialog's confirm. Because one dialog serves
     * every row, the row tapped last is the one deleted.
     */
    String selectedAddressId;
    /**
     * Set by delete clicks here and by SetDefaultResponseListener on a successful default change.
     */
    int selectedPosition;

    private ConfirmDialog deleteDialog;
    /**
     * Holds the same list reference that is passed to the superclass constructor, so removing from
     * it changes the rows the adapter shows.
     */
    List<AddressListResponse> addresses;

    public AddressListAdapter(Context context, List<AddressListResponse> data) {
        super(context, R.layout.lv_add_address_item, data);
        addresses=data;
        initDeleteDialog();
    }

    private void initDeleteDialog(){
        // Built once in the constructor and reused for every row; the cast throws
        // ClassCastException if the context is not an Activity.
        deleteDialog=new ConfirmDialog((Activity) context);
        deleteDialog.setContent("确定要删除该地址吗？");
        deleteDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                deleteDialog.dismiss();
            }

            @Override
            public void confirm() {
                // Copied into a final local when confirm is pressed, so the reply removes the id
                // that was actually sent even if another row's delete is tapped before it arrives.
                final String addressId = selectedAddressId;
                MallApi.deleteAddress((Activity) context, addressId, UserManager.getInstance().getUserId(), new BaseRequestAgent.ResponseListener<BaseBean>() {
                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.show("删除成功");
                        // Removes the row whose id was sent with this request, wherever it now sits.
                        for (int i = 0; i < addresses.size(); i++) {
                            // Rows with a null id never match; the break means only the first row
                            // with that id is removed when ids repeat.
                            if (addresses.get(i).id != null && addresses.get(i).id.equals(addressId)) {
                                addresses.remove(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });
                // The dialog closes as soon as the request is sent, without waiting for the reply.
                deleteDialog.dismiss();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder2 helper, AddressListResponse item, int position) {
        TextView defaultCheck=(TextView) helper.getView(R.id.tv_default_check);

        helper.setText(R.id.tv_name, item.custName);
        helper.setText(R.id.tv_phone, StringUtils.formatPhone(item.phone));
        // The five parts are joined with no separator, and a null part shows as "null" through
        // string concatenation.
        helper.setText(R.id.tv_address, item.province + item.city + item.region + item.street + item.address);
        helper.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected address goes to the edit screen with request code 105 for
                        // the result.
                        AddAddressActivity.start((Activity) context, item, 105);
                        EventTracker.onEvent(context,"p_17");
                    }
                });
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition=position;
                        selectedAddressId=item.id;
                        deleteDialog.show();
                        EventTracker.onEvent(context,"p_18");
                    }
                });
        // A new listener is made on each bind so it captures this bind's item and position.
        helper.setOnClickListener(R.id.tv_default_check, new DefaultCheckListener(this,item,position));

        // Only the exact string "1" counts as default; "0", null or any other value gets the empty
        // circle.
        if ("1".equals(item.isDefault)) {
            defaultCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_choose), null, null, null);
            defaultCheck.setCompoundDrawablePadding(10);
        } else {
            defaultCheck.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_guide_circle_none), null, null, null);
            defaultCheck.setCompoundDrawablePadding(10);

        }
    }
}
