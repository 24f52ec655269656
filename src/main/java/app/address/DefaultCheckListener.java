/*
 * Handles a tap on a row's default check. Only when the row's isDefault is "0" does it call
 * MallApi.removeAddress with the row id and the user id, passing a SetDefaultResponseListener that
 * updates the adapter on success. The "p_16" event is logged on every tap.
 */
package app.address;

import android.app.Activity;
import android.view.View;

import com.elnetro.norronia.model.bean.response.AddressListResponse;

import app.api.MallApi;
import app.common.EventTracker;
import app.common.UserManager;

class DefaultCheckListener implements View.OnClickListener {
    final AddressListResponse response;
    final int position;
    final AddressListAdapter adapter;

    DefaultCheckListener(AddressListAdapter adapter, AddressListResponse response, int position) {
        this.adapter = adapter;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A row already marked "1", or with null or any other value, sends no request.
        if ("0".equals(response.isDefault)) {
            MallApi.removeAddress((Activity) adapter.context,response.id, UserManager.getInstance().getUserId(), new SetDefaultResponseListener(this));
        }
        EventTracker.onEvent(adapter.context,"p_16");
    }
}
