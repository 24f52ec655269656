/*
 * Collects an after-sale request for one order item: a problem description, product photos, report
 * photos, a sale-bag choice and, depending on the launch extras, a door address form, an exchange
 * address form, both or neither. initView defers form inflation and dialog setup to the first idle
 * moment of the main queue, and inflateForms then sets serviceType from pickwareType and
 * customerExpect, which later drives both default-address filling and validation. Submission runs
 * as a chain: confirm dialog, compress and upload product photos, compress and upload report
 * photos, then one submitAfterSale call carrying the accumulated comma-separated URL string and
 * every address field. The codes 111 and 222 serve three purposes: which address form the city
 * picker fills, which image selector opens after a permission grant, and which phone field a
 * picked contact fills.
 */
package com.elnetro.norronia.order.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.ResultCallback;
import contract.AfterSaleView;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BasePermissionActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;
import com.elnetro.norronia.widget.ClickEnabledTextView;
import com.elnetro.norronia.widget.EditView;
import com.elnetro.norronia.widget.dialog.ChooseCityDialog;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.dialog.PermissionDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.elnetro.norronia.widget.imageselect.ImageItem;
import com.elnetro.norronia.widget.imageselect.ImagesSelectView;
import com.elnetro.norronia.widget.imageselect.ImagesSelectView2;

import app.api.MallApi;
import app.common.AppUtils;
import app.common.FileUtil;
import app.common.ImageFileUtil;
import app.common.Logger;
import app.common.UserManager;

import dialog.SaleBagDialog;

import presenter.UploadPresenter;

import permission.PermissionRequest;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * Hands itself to UploadPresenter in initView and receives upload and submit results through the
 * AfterSaleView callbacks below.
 */
public class OrderAfterInfoActivity extends BasePermissionActivity implements AfterSaleView{

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.image_select)
    ImagesSelectView imageSelect;
    @BindView(R.id.image_select_report)
    ImagesSelectView2 imageSelectReport;
    @BindView(R.id.tv_commit)
    ClickEnabledTextView tvCommit;
    @BindView(R.id.vs_order_door)
    ViewStub vsOrderDoor;
    @BindView(R.id.vs_order_exchange)
    ViewStub vsOrderExchange;

    @BindView(R.id.tv_up_pic)
    TextView tvUpPicTitle;
    @BindView(R.id.tv_door_title)
    TextView tvDoorTitle;

    @BindView(R.id.tv_sale_bag)
    TextView tvSaleBag;
    @BindView(R.id.ll_sale_bag)
    LinearLayout llSaleBag;

    /**
     * Created in initDialogs; its selection updates tvSaleBag and saleBagIndex, and that index is
     * sent as the refund code.
     */
    private SaleBagDialog saleBagDialog;

    /**
     * Each holder exists only after its ViewStub is inflated in inflateForms; when its form is not
     * used for this request it stays null.
     */
    DoorAddressHolder doorHolder;
    ExchangeAddressHolder exchangeHolder;
    /**
     * Filled by loadAddressList; only the entry whose isDefault is "1" is used to prefill the
     * forms.
     */
    List<AddressListResponse> addressList;
    private ChooseCityDialog cityDialog;
    /**
     * 111 routes the city picker result to the door form and 222 to the exchange form; it stays -1
     * until an address row is tapped.
     */
    private int cityTarget = -1;


    private PermissionDialog storagePermissionDialog;
    private PermissionDialog contactsPermissionDialog;
    /**
     * Set when a permission is finally refused, and cleared once the user is sent to the app
     * settings page.
     */
    private boolean permissionDeclined;
    /**
     * Which selector asked for permission (111 product photos, 222 report photos), so the camera
     * grant opens the right one.
     */
    private int permissionRequestCode = -1;

    private UploadPresenter uploadPresenter;
    /**
     * Comma-separated URLs built from the latest upload response, for product photos and report
     * photos respectively.
     */
    private String imageUrls;
    private String reportImageUrls;
    private int saleBagIndex = 0; //包退类型默认第一项
    /**
     * 0 until inflateForms runs; then 1 means door form only, 2 exchange form only, 3 both, 4 no
     * address form. Any other launch combination leaves 0, which skips address validation.
     */
    private int serviceType = 0;
    /**
     * The image URL string actually submitted: product URLs first, with report URLs appended when
     * report photos exist.
     */
    String reportImages = "";
    String  orderNo;
    String skuCode = "";

    /**
     * Launch extras, both defaulting to 0; their combination chooses the forms in inflateForms,
     * and both are sent unchanged in the submission.
     */
    int customerExpect;
    int pickwareType;

    /**
     * The door and exchange values below are filled from the default address, the city picker or
     * validation and passed to submitAfterSale; any never touched stay empty strings.
     */
    String problemDesc;
    String doorContactName = "";
    String doorContactPhone = "";
    String doorDetailAddress = "";
    String doorCity = "";
    String doorRegion = "";
    String doorProvince = "";
    String doorStreet = "";
    String exchangeDetailAddress = "";
    String exchangeCity = "";
    String exchangeRegion = "";
    String exchangeProvince = "";
    String exchangeStreet = "";
    /**
     * 10 when an exchange form is inflated, otherwise 0.
     */
    int exchangeMode;

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{uploadPresenter};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_after_info);
        baseLayout.setTitle("售后申请");
        addressList = new ArrayList<>();
        // These keys must match the ones written by start().
        orderNo = getIntent().getStringExtra("orderNo");
        skuCode = getIntent().getStringExtra("skuCode");
        customerExpect = getIntent().getIntExtra("customerExpect", 0);
        pickwareType = getIntent().getIntExtra("pickwareType", 0);
        uploadPresenter = new UploadPresenter(this);
        // The idle handler runs once the main queue has no pending messages, so the commit button,
        // forms and dialogs are set up after the initial layout work; returning false removes it
        // so this happens only once. Until it runs, doorHolder, exchangeHolder and the dialogs are
        // still null.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                tvCommit.setClickEnabled(true);

                //填充表单
                inflateForms();

                initDialogs();

                return false;
            }
        });
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Both ids are bound through ButterKnife. The sale-bag row hands the current index to the
     * dialog so its selection matches the last choice; commit moves on to the confirmation dialog
     * only when validateForm passes.
     */
    @OnClick({R.id.tv_commit, R.id.ll_sale_bag})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.ll_sale_bag:
                if (saleBagDialog != null) {
                    saleBagDialog.setSelectedIndex(saleBagIndex);
                }
                break;

            case R.id.tv_commit:
                if (validateForm()) {
                    confirmSubmit();
                }
                break;


        }
    }

    /**
     * Validates the description, then the address forms that serviceType says are present, storing
     * accepted values in the fields sent later. Returns false after a toast for the first problem
     * found.
     */
    private boolean validateForm() {

        if (TextUtils.isEmpty(etInput.getText().toString())) {
            ToastUtils.show("请填写问题描述");
            return false;
        }
        // Reached only with non-empty text, so problemDesc is never empty at submit.
        problemDesc = etInput.getText().toString();
        //1：校验上门表单，2：校验换货表单，3：两者都校验，其余无需校验地址
        if (serviceType == 2) {

            // Exchange only: door contact values are cleared first so validateExchangeForm skips
            // its consistency check against them; once it passes, the exchange contact name and
            // phone are copied into the door fields, because those are the contact fields the
            // submission carries.
            doorContactName = "";
            doorContactPhone = "";
            if (!validateExchangeForm()) {
                return false;
            }
            doorContactName = exchangeHolder.contactNameInput.getText().toString();
            doorContactPhone = exchangeHolder.contactPhoneInput.getText().toString();
            return true;

        } else if (serviceType == 1) {

            return validateDoorForm();

        } else if (serviceType == 4) {

            return true;

        } else if (serviceType == 3) {

            // Both forms: validateDoorForm runs first and stores the door name and phone, so
            // validateExchangeForm then requires the exchange contact to match. For example, door
            // name "A" with exchange name "B" fails with the mismatch toast.
            if (!validateDoorForm() || !validateExchangeForm()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks name, phone and detail address in that order, storing each into its field as soon as
     * it passes, so a later failure leaves earlier fields updated. Only emptiness is checked, not
     * format.
     */
    private boolean validateDoorForm() {
        if (TextUtils.isEmpty(doorHolder.contactNameInput.getText().toString())) {
            ToastUtils.show("联系人姓名不能为空");
            return false;
        }
        doorContactName = doorHolder.contactNameInput.getText().toString();
        if (TextUtils.isEmpty(doorHolder.contactPhoneInput.getText().toString())) {
            ToastUtils.show("联系人手机号不能为空");
            return false;
        }
        doorContactPhone = doorHolder.contactPhoneInput.getText().toString();
        if (TextUtils.isEmpty(doorHolder.detailAddressInput.getText().toString())) {
            ToastUtils.show("联系人详细地址不能为空");
            return false;
        }
        doorDetailAddress = doorHolder.detailAddressInput.getText().toString();
        return true;
    }

    /**
     * Requires each exchange field to be filled and, when the door name or phone is non-empty, to
     * equal it. Only the detail address is stored here; the exchange region comes from the default
     * address or the city picker.
     */
    private boolean validateExchangeForm() {
        if (TextUtils.isEmpty(exchangeHolder.contactNameInput.getText().toString())) {
            ToastUtils.show("联系人姓名不能为空");
            return false;
        }

        if (!TextUtils.isEmpty(doorContactName) && !doorContactName.equals(exchangeHolder.contactNameInput.getText().toString())) {
            ToastUtils.show("联系人姓名不一致，请重修修改后提交");
            return false;
        }
        if (TextUtils.isEmpty(exchangeHolder.contactPhoneInput.getText().toString())) {
            ToastUtils.show("联系人手机号不能为空");
            return false;
        }
        if (!TextUtils.isEmpty(doorContactPhone) && !doorContactPhone.equals(exchangeHolder.contactPhoneInput.getText().toString())) {
            ToastUtils.show("联系人电话不一致，请重新修改后提交");
            return false;
        }
        if (TextUtils.isEmpty(exchangeHolder.detailAddressInput.getText().toString())) {
            ToastUtils.show("联系人详细地址不能为空");
            return false;
        }
        exchangeDetailAddress = exchangeHolder.detailAddressInput.getText().toString();
        return true;
    }

    /**
     * Called once from the idle handler; sets up the image selectors, the titles with a red
     * asterisk, the sale-bag dialog and the shared city picker.
     */
    private void initDialogs() {
        initImageSelectors();
        AppUtils.setPriceText(tvUpPicTitle, "* ", "上传照片", R.color.red, R.color.color_282828);
        AppUtils.setPriceText(tvDoorTitle, "* ", "问题描述", R.color.red, R.color.color_282828);
        if (saleBagDialog == null) {
            saleBagDialog = new SaleBagDialog(mBaseContext);
        }
        saleBagDialog.setOnSelectListener(new SaleBagDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, String content) {
                tvSaleBag.setText(content);
                saleBagIndex = index;
            }
        });


        cityDialog = new ChooseCityDialog(mBaseContext);
        // Routes the picked region by cityTarget; with any other value the result is dropped. The
        // detail address input is left as it is.
        cityDialog.setOnConfirmListener(new ChooseCityDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String province, String city, String region, String street) {
                if (cityTarget == 111) {
                    doorProvince = province;
                    doorCity = city;
                    doorRegion = region;
                    doorStreet = street;
                    showAddress(doorHolder.addressText, province, city, region, street);

                } else if (cityTarget == 222) {

                    exchangeProvince = province;
                    exchangeCity = city;
                    exchangeRegion = region;
                    exchangeStreet = street;

                    showAddress(exchangeHolder.addressText, province, city, region, street);
                }
            }
        });
    }

    /**
     * Creates the directory used for compressed copies, builds the settings dialog shown after a
     * final permission refusal, and on API 23 and later makes each selector ask for permission
     * with its own code.
     */
    private void initImageSelectors() {
        //设置添加图标
        imageSelect.setDefault_image(R.drawable.ic_select_pic_photo);
        imageSelectReport.setDefault_image(R.drawable.ic_select_pic_report);
        FileUtil.createDir(FileUtil.imageDir);


        storagePermissionDialog = new PermissionDialog(mBaseContext);
        storagePermissionDialog.setConfirmStr("去开启");
        // Cancel closes the whole screen; confirm opens this app's details page in system settings
        // so the permission can be enabled there.
        storagePermissionDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                storagePermissionDialog.dismiss();
                finish();
            }

            @Override
            public void confirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", OrderAfterInfoActivity.this.getPackageName(), null);
                intent.setData(uri);
                OrderAfterInfoActivity.this.startActivity(intent);
                storagePermissionDialog.dismiss();
                permissionDeclined = false;
            }
        });
        // Below API 23 no listener is set, since runtime permissions only exist from Android 6.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageSelect.setOnPermissionListener(new ImagesSelectView.OnPermissionListener() {
                @Override
                public void requestPermission() {
                    requestImagePermission(111);
                }
            });
            imageSelectReport.setOnPermissionListener(new ImagesSelectView2.OnPermissionListener() {
                @Override
                public void requestPermission() {
                    requestImagePermission(222);
                }
            });

        }

    }

    /**
     * Tapping either choose-address row records which form the city picker result belongs to
     * before showing the shared dialog.
     */
    private void setDoorAddressClickListener() {
        doorHolder.chooseAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityDialog != null) {
                    cityTarget = 111;
                    cityDialog.show();
                }
            }
        });
    }

    private void setExchangeAddressClickListener() {
        exchangeHolder.chooseAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityDialog != null) {
                    cityTarget = 222;
                    cityDialog.show();
                }
            }
        });
    }

    /**
     * Joins the four parts with no separator, so "A", "B", "C", "D" gives "ABCD", and switches the
     * text to left-aligned dark text.
     */
    private void showAddress(TextView textView, String province, String city, String region, String street) {
        textView.setText(province + city + region + street);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_282828));
    }

    /**
     * The upload chain starts only after the user confirms.
     */
    private void confirmSubmit() {
        final ConfirmDialog dialog = new ConfirmDialog(mBaseContext);
        dialog.setContent("售后申请提交后不可修改，确认申请？");
        dialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void confirm() {
                uploadSaleImages();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both outcomes open OrderAfterResultActivity with the server message, flag 1 for success and
     * 2 for failure.
     */
    @Override
    public void onSubmitSuccess(BaseBean base) {
        OrderAfterResultActivity.showResult(mBaseContext,base.message,1);

    }

    @Override
    public void onSubmitFailure(BaseBean base) {
        OrderAfterResultActivity.showResult(mBaseContext,base.message,2);

    }

    /**
     * Second upload step: builds "imgSrc/content," for each returned image and appends the result
     * to reportImages, which already holds product URLs when those were uploaded, then submits.
     * With a null response or an empty list nothing is submitted and only the loading view is
     * hidden.
     */
    @Override
    public void onUploadReportImages(UploadFilesResponse base) {
        hideLoading();
        if (base != null && base.data.imgUrls.size() > 0) {
            reportImageUrls = "";
            for (int i = 0; i < base.data.imgUrls.size(); i++) {
                // For example, imgSrc "h" with contents "a" and "b" yields "h/a,h/b," including
                // the trailing comma.
                reportImageUrls +=  base.data.imgSrc + "/"+ base.data.imgUrls.get(i).content + ",";
                Logger.log(reportImageUrls + "---->");
            }
            reportImages += reportImageUrls;
            submitAfterSale(orderNo, skuCode,problemDesc, reportImages, saleBagIndex, customerExpect,
                    pickwareType, exchangeMode, doorContactName, doorContactPhone, doorDetailAddress,
                    doorCity, doorRegion, doorProvince, doorStreet, exchangeDetailAddress, exchangeCity,
                    exchangeRegion, exchangeProvince, exchangeStreet);
        }

    }

    /**
     * First upload step, for product photos: stores the URL list in imageUrls and resets
     * reportImages to it. With no report photos it submits right away; otherwise it compresses the
     * report photos and starts the report upload, whose result continues in onUploadReportImages.
     */
    @Override
    public void onUploadDoorImages(UploadFilesResponse base) {
        hideLoading();
        if (base != null && base.data.imgUrls.size() > 0) {
            imageUrls = "";
            for (int i = 0; i < base.data.imgUrls.size(); i++) {
                imageUrls += base.data.imgSrc + "/"+base.data.imgUrls.get(i).content + ",";
                Logger.log(imageUrls + "---->");
            }
            reportImages = imageUrls;
            if (imageSelectReport != null && imageSelectReport.getSelectImages().size() == 0){
                if (TextUtils.isEmpty(imageUrls)) {
                    ToastUtils.show("请提供商品图片");
                    return;
                }
                submitAfterSale(orderNo, skuCode,problemDesc, reportImages, saleBagIndex, customerExpect,
                        pickwareType, exchangeMode, doorContactName, doorContactPhone, doorDetailAddress,
                        doorCity, doorRegion, doorProvince, doorStreet, exchangeDetailAddress, exchangeCity,
                        exchangeRegion, exchangeProvince, exchangeStreet);
                return;
            }
            final List<ImageItem> selectedImages = imageSelectReport.getSelectImages();
            final ArrayList<String> paths = new ArrayList<>();
            // Compression and file copies run off the main thread; the upload starts back on the
            // UI thread once every path is collected. Each copy is named with the prefix qk2_ and
            // the current time in milliseconds.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (ImageItem item : selectedImages) {
                        String path = FileUtil.imageDir + "/" + "qk2_" + System.currentTimeMillis() + ".jpg";
                        FileUtil.copyFile(ImageFileUtil.compress(mBaseContext, item.imagePath), path);
                        paths.add(path);
                    }
                    OrderAfterInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            uploadPresenter.uploadImages(paths, UploadPresenter.TYPE_REPORT);
                        }
                    });
                }
            }).start();

    }}


    /**
     * Passes every value straight to the presenter; callers supply saleBagIndex as refundCode.
     */
    private void submitAfterSale(String orderNo, String skuCode , String problemDesc,  String imageUrls, int refundCode, int customerExpect, int pickwareType, int exchangeMode, String doorContactName, String doorContactPhone, String doorDetailAddress, String doorCity, String doorRegion, String doorProvince, String doorStreet, String exchangeDetailAddress, String exchangeCity, String exchangeRegion, String exchangeProvince, String exchangeStreet) {
        uploadPresenter.submitAfterSale(orderNo,  skuCode,problemDesc, imageUrls, refundCode, customerExpect, pickwareType, exchangeMode, doorContactName, doorContactPhone, doorDetailAddress, doorCity, doorRegion, doorProvince, doorStreet, exchangeDetailAddress, exchangeCity, exchangeRegion, exchangeProvince, exchangeStreet);

    }

    /**
     * Entry of the chain: with no product photos it goes straight to the report step; otherwise it
     * compresses each selected photo into imageDir as qk1_ plus milliseconds .jpg on a worker
     * thread and uploads them as TYPE_DOOR.
     */
    private void uploadSaleImages() {
        final List<ImageItem> selectedImages = imageSelect.getSelectImages();
        if (selectedImages.size() == 0) {
            submitWithReportImages();
            return;
        }
        if (selectedImages.size() > 0) {
            final ArrayList<String> paths = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (ImageItem item : selectedImages) {
                        String path = FileUtil.imageDir + "/" + "qk1_" + System.currentTimeMillis() + ".jpg";
                        FileUtil.copyFile(ImageFileUtil.compress(mBaseContext, item.imagePath), path);
                        paths.add(path);
                    }
                    OrderAfterInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            uploadPresenter.uploadImages(paths, UploadPresenter.TYPE_DOOR);
                        }
                    });
                }
            }).start();

        }


    }

    /**
     * Used when no product photos were chosen: reportImages is reset to empty, then any report
     * photos are compressed and uploaded as TYPE_REPORT; with none, the request is submitted with
     * an empty image string.
     */
    private void submitWithReportImages() {
        hideLoading();
        reportImages ="";
        if (imageSelectReport == null || imageSelectReport.getSelectImages().size() != 0) {
            final List<ImageItem> selectedImages = imageSelectReport.getSelectImages();
            final ArrayList<String> paths = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (ImageItem item : selectedImages) {
                        String path = FileUtil.imageDir + "/" + "qk2_" + System.currentTimeMillis() + ".jpg";
                        FileUtil.copyFile(ImageFileUtil.compress(mBaseContext, item.imagePath), path);
                        paths.add(path);
                    }
                    OrderAfterInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading();
                            uploadPresenter.uploadImages(paths, UploadPresenter.TYPE_REPORT);
                        }
                    });
                }
            }).start();
        } else {
            submitAfterSale(orderNo,  skuCode ,problemDesc, reportImages, saleBagIndex, customerExpect,
                    pickwareType, exchangeMode, doorContactName, doorContactPhone, doorDetailAddress,
                    doorCity, doorRegion, doorProvince, doorStreet, exchangeDetailAddress, exchangeCity,
                    exchangeRegion, exchangeProvince, exchangeStreet);
        }

    }

    /**
     * Maps launch extras to forms: pickwareType 4 always shows the door form, adding the exchange
     * form when customerExpect is 20 (serviceType 1 or 3); pickwareType 40 shows the exchange form
     * only for customerExpect 20 (serviceType 2) and none for 10 (serviceType 4). The address list
     * is then fetched to prefill whatever was inflated.
     */
    private void inflateForms() {
        if (pickwareType == 4) {
            // Each holder is created right after its stub inflates, because its fields look up the
            // inflated views when constructed.
            vsOrderDoor.inflate();
            doorHolder = new DoorAddressHolder();
            setDoorAddressClickListener();

            if (customerExpect == 10) {
                serviceType = 1;

            } else if (customerExpect == 20) {
                //同时显示上门与换货地址表单
                vsOrderExchange.inflate();
                exchangeMode = 10;
                serviceType = 3;
                exchangeHolder = new ExchangeAddressHolder();
                setExchangeAddressClickListener();
            }
        } else if (pickwareType == 40) {

            if (customerExpect == 10) {
                serviceType = 4;

            } else if (customerExpect == 20) {
                //只显示换货地址表单
                vsOrderExchange.inflate();
                exchangeMode = 10;
                serviceType = 2;
                exchangeHolder = new ExchangeAddressHolder();
                setExchangeAddressClickListener();
            }
        }
        loadAddressList();

    }

    /**
     * Fetches the user's addresses; on success replaces addressList and refreshes the forms, on
     * failure shows the error toast. A null response or null data leaves the list unchanged.
     */
    public void loadAddressList() {
        MallApi.getAddressList(mBaseContext, UserManager.getInstance().getUserId(), "5", new BaseRequestAgent.ResponseListener<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse response) {
                if (response != null && response.data != null) {
                    addressList.clear();
                    addressList.addAll(response.data);
                    refreshAddress();
                }

            }

            @Override
            public void onError(BaseBean response) {
                CommonLoadingView.showErrorToast(response);
            }
        });
    }

    /**
     * After storage is granted, a second PermissionRequest prompt leads to the camera request;
     * after camera is granted, permissionRequestCode picks which selector opens. Each loop stops
     * at its first match.
     */
    @Override
    public void onPermissionGranted(String[] permissions) {
        super.onPermissionGranted(permissions);

        for (String permission : permissions) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                new PermissionRequest(this, 1, new PermissionRequest.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        checkPermissions(false, new String[]{Manifest.permission.CAMERA});
                    }
                }).show();
                break;
            }
        }
        for (String permission : permissions) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                if (permissionRequestCode == 111) {
                    if (imageSelect != null) {
                        imageSelect.skipForResult();
                    }
                } else if (permissionRequestCode == 222) {
                    if (imageSelectReport != null) {
                        imageSelectReport.skipForResult();
                    }
                }

                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageSelect != null) {
            imageSelect.clearImageNotDeleteFile();
        }
        if (imageSelectReport != null) {
            imageSelectReport.clearImageNotDeleteFile();
        }
    }

    /**
     * Only RESULT_OK results are handled. 111 and 222 carry a picked contact whose phone goes into
     * the door or exchange form; 200 and 300 go to the product and report selectors.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("--->" + resultCode + "--->" + requestCode + "--->" + data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 111 ||
                    requestCode == 222) {
                try {

                    ContentResolver reContentResolverol = mBaseContext.getContentResolver();
                    Uri contactData = data.getData();
                    // A null cursor ends with a toast; otherwise the first row's _ID selects that
                    // contact's phone rows.
                    Cursor cursor = mBaseContext.managedQuery(contactData, null, null, null, null);
                    if (cursor == null) {
                        ToastUtils.show("获取通讯录失败");
                        return;
                    }
                    if (cursor.getCount() == 0) {
                        contactsPermissionDialog.show();
                        return;
                    }
                    cursor.moveToFirst();
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                    Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,

                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId},
                            null);
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));


                    while (phone != null && phone.moveToNext()) {
                        String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Strips "+86", dashes and spaces, then keeps only 11-character results:
                        // "+86 138-0000-0000" becomes "13800000000". Each valid number overwrites
                        // the phone field, so the last one wins.
                        StringBuilder phoneNum = new StringBuilder(number.replace("+86", "").replace("-", "").replace(" ", ""));
                        if (phoneNum.toString().length() != 11) {
                            ToastUtils.show("手机号码格式有误");
                            continue;
                        }
                        if (requestCode == 111) {
                            doorHolder.contactPhoneInput.setText(phoneNum.toString());
                        } else if (requestCode == 222) {
                            exchangeHolder.contactPhoneInput.setText(phoneNum.toString());
                        }
                    }
                    if (phone != null) {
                        phone.close();
                    }

                } catch (Exception e) {
                    // Any exception while reading the contact is printed and the result is
                    // ignored.
                    e.printStackTrace();
                }
            } else if (requestCode == 200) {

                if (imageSelect != null) {
                    imageSelect.doResult(requestCode, resultCode, data);
                }
                imageSelect.requestLayout();

            } else if (requestCode == 300) {

                if (imageSelectReport != null) {
                    imageSelectReport.doResult(requestCode, resultCode, data);
                }
                imageSelectReport.requestLayout();

            }

        }

    }

    /**
     * Shows the settings dialog with a message naming storage or camera; for any other permission
     * that part of the message is empty.
     */
    @Override
    public void onPermissionReallyDeclined(String permission) {
        super.onPermissionReallyDeclined(permission);
        permissionDeclined = true;
        String suffixStr = "";
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            suffixStr = "存储";
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            suffixStr = "相机";
        }
        storagePermissionDialog.setPermissionStr("添加图片需要" + suffixStr + "权限才可正常使用");
        storagePermissionDialog.show();
    }

    /**
     * Records which selector asked, then shows the rationale prompt before requesting storage; the
     * camera request follows in onPermissionGranted.
     */
    public void requestImagePermission(int requestCode) {
        permissionRequestCode = requestCode;
        new PermissionRequest(this, 2, new PermissionRequest.ConfirmListener() {
            @Override
            public void onConfirm() {
                checkPermissions(false, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        }).show();
    }

    /**
     * Fills only the forms serviceType says exist, using the first default address; with no
     * default, or with serviceType 0 or 4, nothing changes.
     */
    public void refreshAddress() {
        Logger.log("setRefreshAddress--->");
        if (addressList != null && addressList.size() > 0 && getDefaultAddress() != null) {
            Logger.log("addressListResponse--->");
            AddressListResponse addressListResponse = getDefaultAddress();
            if (serviceType == 1) {
                fillDoorAddress(addressListResponse);
            } else if (serviceType == 2) {
                fillExchangeAddress(addressListResponse);
            } else if (serviceType == 3) {
                fillDoorAddress(addressListResponse);
                fillExchangeAddress(addressListResponse);
            }
        }
    }

    /**
     * Copies contact, detail address and region into the exchange form and region fields;
     * exchangeDetailAddress itself is taken from the input later, during validation.
     */
    public void fillExchangeAddress(AddressListResponse addressListResponse) {
        if (exchangeHolder != null) {
            exchangeHolder.contactPhoneInput.setText(addressListResponse.phone);
            exchangeHolder.contactNameInput.setText(addressListResponse.custName);
            exchangeHolder.detailAddressInput.setText(addressListResponse.address);
            exchangeCity = addressListResponse.city;
            exchangeRegion = addressListResponse.region;
            exchangeProvince = addressListResponse.province;
            exchangeStreet = addressListResponse.street;
            Logger.log("exchangeAddressHolder--->->" + doorProvince + doorCity + doorRegion + doorStreet);
            exchangeHolder.addressText.setText(exchangeProvince + exchangeCity + exchangeRegion + exchangeStreet);
        }
    }

    /**
     * Copies contact, detail address and region into the door form and region fields;
     * doorDetailAddress and the door contact fields are taken from the inputs later, during
     * validation.
     */
    public void fillDoorAddress(AddressListResponse addressListResponse) {
        if (doorHolder != null) {

            doorHolder.contactPhoneInput.setText(addressListResponse.phone);
            doorHolder.contactNameInput.setText(addressListResponse.custName);
            doorHolder.detailAddressInput.setText(addressListResponse.address);

            doorCity = addressListResponse.city;
            doorRegion = addressListResponse.region;
            doorProvince = addressListResponse.province;
            doorStreet = addressListResponse.street;
            Logger.log("addressListResponse--->->" + doorProvince + doorCity + doorRegion + doorStreet);
            doorHolder.addressText.setText(doorProvince + doorCity + doorRegion + doorStreet);

        }
    }


    /**
     * Returns the first entry whose isDefault is "1", or null when none is marked; refreshAddress
     * calls it twice.
     */
    public AddressListResponse getDefaultAddress() {
        for (int i = 0; i < addressList.size(); i++) {
            if ("1".equals(addressList.get(i).isDefault)) {
                return addressList.get(i);
            }
        }
        return null;
    }

    /**
     * Looks up its views in field initializers, so it must be built after vsOrderDoor is inflated,
     * or findViewById returns null for each field.
     */
    class DoorAddressHolder {
        EditView contactNameInput = findViewById(R.id.et_up_contacts_name);
        EditView contactPhoneInput = findViewById(R.id.et_up_contacts_phone);
        EditView detailAddressInput = findViewById(R.id.et_up_detail_address);
        TextView addressText = findViewById(R.id.tv_up_address);
        LinearLayout chooseAddressLayout = findViewById(R.id.ll_up_choose_address);
        TextView doorTitle = findViewById(R.id.tv_up_door_title);

        public DoorAddressHolder() {
        }
    }

    /**
     * Same rule as the door holder: build it only after vsOrderExchange is inflated.
     */
    class ExchangeAddressHolder {
        EditView detailAddressInput = findViewById(R.id.et_exchange_detail_address);
        TextView addressText = findViewById(R.id.tv_exchange_address);
        EditView contactNameInput = findViewById(R.id.et_exchange_name);
        EditView contactPhoneInput = findViewById(R.id.et_exchange_phone);
        LinearLayout chooseAddressLayout = findViewById(R.id.ll_exchange_choose_address);

        public ExchangeAddressHolder() {
        }
    }

    private ResultCallback resultCallback = new ResultCallback() {

    };


    /**
     * Launch helper; the extra keys must match those read in initView.
     */
    public static void start(Activity activity, String orderNo, int customerExpect, int pickwareType, String skuCode) {
        Intent intent = new Intent(activity, OrderAfterInfoActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("skuCode", skuCode);
        intent.putExtra("customerExpect", customerExpect);
        intent.putExtra("pickwareType", pickwareType);
        activity.startActivity(intent);
    }


}
