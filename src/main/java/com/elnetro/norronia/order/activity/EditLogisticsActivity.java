/*
 * Collects the return shipment's carrier and waybill number and submits them for an order. start
 * passes the order number as the "orderNo" extra, initView reads it and finds the two inputs, and
 * the submit listener validates both fields before calling MallApi.fillReturnLogistics. The screen
 * closes only on success, so after an error the user can correct the input and submit again.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import toast.ToastUtils;

/**
 * 填写退货物流：物流公司和运单号，提交后返回售后详情。
 */
public class EditLogisticsActivity extends BaseActivity {

    private String orderNo;
    private EditText etCompany;
    private EditText etWaybillNo;

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, EditLogisticsActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_logistics);
        baseLayout.setTitle("填写退货物流");
        // Null if the screen was started without the "orderNo" extra.
        orderNo = getIntent().getStringExtra("orderNo");
        etCompany = findViewById(R.id.et_logistics_company);
        etWaybillNo = findViewById(R.id.et_waybill_no);
    }

    @Override
    public void setData() {
    }

    @Override
    public void setListener() {
        // Reads the EditText fields assigned in initView, so initView must have run before any
        // click.
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String company = etCompany.getText().toString().trim();
            String waybillNo = etWaybillNo.getText().toString().trim();
            // Both values are trimmed first, so input of only spaces becomes "" and is rejected
            // here with no request sent.
            if (TextUtils.isEmpty(company) || TextUtils.isEmpty(waybillNo)) {
                ToastUtils.show("请填写物流公司和运单号");
                return;
            }
            // The raw BaseBean response is not inspected; reaching onSuccess is treated as the
            // submission succeeding.
            MallApi.fillReturnLogistics(this, orderNo, company, waybillNo, new BaseRequestAgent.ResponseListener<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response) {
                    ToastUtils.show("提交成功");
                    // Closing the screen returns the user to whatever screen started it.
                    finish();
                }

                @Override
                public void onError(BaseBean error) {
                    // The screen stays open with the input kept, so submitting again resends the
                    // same values.
                    CommonLoadingView.showErrorToast(error);
                }
            });
        });
    }
}
