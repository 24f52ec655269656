/*
 * Shows the names of the user's reserved goods in a plain ListView. initView builds the empty list
 * and its adapter, and setData fetches the records through MallApi and fills the adapter with each
 * record's skuName. While the adapter is empty, the list shows its empty view.
 */
package com.elnetro.norronia.shopping.appointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.mynet.BaseRequestAgent.ResponseListener;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.model.bean.response.ReserveRecordResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;

/**
 * 我的预约：列出用户预约过的商品。
 */
public class MyAppointmentRecordActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAppointmentRecordActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_appointment_record);
        baseLayout.setTitle("我的预约");
        ListView listView = findViewById(R.id.lv_appointment);
        listView.setEmptyView(findViewById(R.id.tv_appointment_empty));
        // Starts with no items, so the empty view shows until a successful response adds rows. The
        // ArrayAdapter notifies the list on each add.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
    }

    @Override
    public void setData() {
        // The callbacks use adapter, so initView must have run before the response arrives.
        MallApi.getReserveList(this, new ResponseListener<ReserveRecordResponse>() {
            @Override
            public void onSuccess(ReserveRecordResponse response) {
                // Clearing first makes a repeated setData replace the rows rather than append to
                // them. A null response or null data leaves the list empty.
                adapter.clear();
                if (response != null && response.data != null) {
                    for (ReserveRecordResponse record : response.data) {
                        adapter.add(record.skuName);
                    }
                }
            }

            @Override
            public void onError(BaseBean error) {
                // On error only a toast is shown, and the rows already on screen stay as they
                // were.
                CommonLoadingView.showErrorToast(error);
            }
        });
    }
}
