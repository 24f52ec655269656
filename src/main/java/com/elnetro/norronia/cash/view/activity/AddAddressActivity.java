/*
 * Edits one address object in place. initView either copies the passed address into the inputs or
 * starts a blank one, and the city dialog writes the chosen province, city, region and street into
 * it. save copies the typed fields in and sends the whole object to MallApi.saveAddress. The
 * caller gets RESULT_OK only after the server accepts it. setListener relies on initView having
 * already created cityDialog.
 */
package com.elnetro.norronia.cash.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.MallApi;
import app.common.StringUtils;
import app.common.UserManager;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.widget.EditView;
import com.elnetro.norronia.widget.dialog.ChooseCityDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import toast.ToastUtils;

/**
 * 新增 / 编辑收货地址：收货人、手机号、所在地区（省市区街道）、详细地址、是否默认；保存成功后 RESULT_OK 返回。
 */
public class AddAddressActivity extends BaseActivity {

    EditView etReceivingName;
    EditView etReceivingPhone;
    EditText etDetailAddress;
    CheckBox cbDefault;
    TextView tvAddress;
    ImageView ivSwitch;

    /** 编辑时是原地址，新增时是空地址（id 为空） */
    private AddressListResponse address;
    private ChooseCityDialog cityDialog;

    /**
     * A null address opens the page in add mode; the result comes back to the caller under
     * requestCode.
     */
    public static void start(Activity activity, AddressListResponse address, int requestCode) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_address);
        baseLayout.applyDefaultTheme();
        address = (AddressListResponse) getIntent().getSerializableExtra("address");
        baseLayout.setTitle(address == null ? "新增收货地址" : "编辑收货地址");
        baseLayout.setRightTextAction("保存", v -> save());
        // A blank object is made so that the dialog and save can always write into address without
        // null checks.
        if (address == null) {
            address = new AddressListResponse();
        } else {
            etReceivingName.setText(address.custName);
            etReceivingPhone.setText(address.phone);
            etDetailAddress.setText(address.address);
            // The default flag is the string "1"; anything else, null included, leaves the box
            // unchecked.
            cbDefault.setChecked("1".equals(address.isDefault));
            showRegion();
        }
        // ivSwitch is the visible toggle and only mirrors the checkbox, whose state is what save
        // reads.
        ivSwitch.setSelected(cbDefault.isChecked());
        cityDialog = new ChooseCityDialog(this);
        cityDialog.setNeedStreet(true);
    }

    @Override
    public void setListener() {
        ivSwitch.setOnClickListener(v -> {
            cbDefault.setChecked(!cbDefault.isChecked());
            ivSwitch.setSelected(cbDefault.isChecked());
        });
        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String region, String street) {
                // The choice goes straight into address, so it is kept for the next save attempt
                // even if an earlier save failed validation.
                address.province = province;
                address.city = city;
                address.region = region;
                address.street = street;
                showRegion();
            }
        });
    }

    @Override
    public void setData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_choose_address) {
            cityDialog.show();
        } else {
            super.onClick(v);
        }
    }

    /**
     * Called after an existing address is loaded and after each dialog confirmation; the four
     * parts are joined by single spaces.
     */
    private void showRegion() {
        tvAddress.setText(address.province + " " + address.city + " " + address.region + " " + address.street);
    }

    private void save() {
        String name = etReceivingName.getText().toString().trim();
        String phone = etReceivingPhone.getText().toString().trim();
        String detail = etDetailAddress.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast. The region is judged
        // only by province being set, so city, region and street are not checked.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入收货人姓名");
        } else if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
        } else if (TextUtils.isEmpty(address.province)) {
            ToastUtils.show("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            ToastUtils.show("请输入详细地址");
        } else {
            address.custName = name;
            address.phone = phone;
            address.address = detail;
            // Converted back to the string form: "1" when checked, otherwise "0".
            address.isDefault = cbDefault.isChecked() ? "1" : "0";
            MallApi.saveAddress(mBaseContext, UserManager.getInstance().getUserId(), address, new BaseRequestAgent.ResponseListener<BaseBean>() {
                @Override
                public void onSuccess(BaseBean response) {
                    ToastUtils.show("保存成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(BaseBean response) {
                    // On failure the page stays open with its input, so the user can try again.
                    CommonLoadingView.showErrorToast(response);
                }
            });
        }
    }
}
