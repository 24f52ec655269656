/*
 * Lets a user ask for a refund on one order: it fills the item's image, name, specs and paid
 * amount from the order passed in the launch intent, counts and limits the explanation text, and
 * lets images be attached. On submit with no images, the presenter's applyRefund is called at
 * once. With images, each is saved again as a JPEG on a background thread, the paths are uploaded
 * through the presenter, and onUploadResult joins the returned URLs before calling applyRefund.
 * Storage permission is asked for first, camera only after storage is granted, and the picker
 * opens once camera is granted while request code 111 is pending.
 */
package com.elnetro.norronia.order.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BasePermissionActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.dialog.PermissionDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;
import com.elnetro.norronia.widget.imageselect.ImageItem;
import com.elnetro.norronia.widget.imageselect.ImagesSelectViewStyleNew;

import contract.RefundView;
import presenter.RefundPresenter;
import permission.PermissionRequest;
import toast.ToastUtils;

import java.util.ArrayList;

import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.FileUtil;
import app.common.ImageFileUtil;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.StringUtils;

/**
 * 功能：申请退款
 */
public class ApplyRefundActivity extends BasePermissionActivity implements RefundView {
    @BindView(R.id.image_select)
    ImagesSelectViewStyleNew imageSelect;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_specs)
    TextView tvGoodsSpecs;
    @BindView(R.id.tv_price_num)
    TextView tvPriceNum;
    @BindView(R.id.tv_words_number)
    TextView tvWordsNumber;
    @BindView(R.id.et_apply_explain)
    EditText etApplyExplain;

    private RefundPresenter presenter;
    private OrderDetailResponse orderDetail;
    /**
     * Added to the typed length for the counter. No shown code changes it from 0, so the counter
     * equals the text length.
     */
    private int wordCountBase = 0;
    /**
     * Records which request started the permission chain. The picker's listener sets it to 111,
     * and onPermissionGranted opens the picker only for that value.
     */
    private int pendingRequestCode = -1;

    private PermissionDialog permissionDialog;

    /**
     * explain is captured by checkExplain; imageUrls holds the comma-joined uploaded URLs. Both
     * are passed to applyRefund.
     */
    String imageUrls, explain;

    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_refund);
        baseLayout.setTitle("申请退款");
        presenter = new RefundPresenter(this);
        // If no order was passed, the product header is left as laid out.
        OrderDetailResponse order = (OrderDetailResponse) getIntent().getSerializableExtra("orderDetail");
        orderDetail = order;
        if (order != null) {
            int orderType = order.orderType;
            if (order.skuInfo != null) {
                if (StringUtils.isNotEmpty(orderDetail.skuInfo.src) && StringUtils.isNotEmpty(orderDetail.skuInfo.srcIp)) {
                    // Host part and path are joined with a slash, e.g. srcIp "img" and src "a.jpg"
                    // give "img/a.jpg".
                    String uri = orderDetail.skuInfo.srcIp + "/" + orderDetail.skuInfo.src;
                    if (orderType == 0) {
                        ImageLoader.load(mBaseContext, uri, ivGoods);
                    } else {
                        String giftUri = orderDetail.skuInfo.srcIp + "/" + orderDetail.skuInfo.src;
                        ImageLoader.load(mBaseContext, giftUri, ivGoods);
                    }
                }
                tvGoodsName.setText(orderDetail.skuInfo.name);
                if (AppUtils.isListNotEmpty(orderDetail.skuInfo.goodsSpecs)) {
                    // Two specs Color/Red and Size/M give "Color：Red  Size：M  ", including two
                    // trailing spaces.
                    String str = "";
                    for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean goodsSpecs : orderDetail.skuInfo.goodsSpecs) {
                        str += goodsSpecs.specAlias + "：" + goodsSpecs.specValue + "  ";
                    }
                    tvGoodsSpecs.setText(str);
                } else {
                    // INVISIBLE rather than GONE, so the row keeps its space in the layout.
                    tvGoodsSpecs.setVisibility(View.INVISIBLE);
                }
                // The three sizes are converted from sp to pixels before formatPriceYuan uses
                // them.
                tvPriceNum.setText(AppUtils.formatPriceYuan(orderDetail.realPaidAmount, DisplayUtils.spToPx(14.0F), DisplayUtils.spToPx(16.0F), DisplayUtils.spToPx(14.0F)));
            }
        }

        etApplyExplain.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With 37 characters typed the counter reads "37/100".
                int number = wordCountBase + s.length();
                tvWordsNumber.setText(number + "/" + 100);
                editStart = etApplyExplain.getSelectionStart();
                editEnd = etApplyExplain.getSelectionEnd();
                // Past 100 characters, the text from one before the selection start up to the
                // selection end is removed. Typing a 101st character at the end gives start = end
                // = 101, so delete(100, 101) drops that character.
                if (temp.length() > 100) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    // setText moves the cursor, so the cursor is put back where the deleted range
                    // began.
                    etApplyExplain.setText(s);
                    etApplyExplain.setSelection(tempSelection);
                }
            }
        });

        // Permission setup runs once, when the main queue first goes idle. Returning false removes
        // the handler. Until then permissionDialog is null.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initPermissions();
                return false;
            }
        });
    }


    /**
     * Creates the image folder and the dialog shown when a permission is refused for good. On API
     * 23 and up it makes the picker ask for permissions through requestStorage(111); below that no
     * listener is set.
     */
    private void initPermissions() {
        FileUtil.mkdirs(FileUtil.imageDir);
        permissionDialog = new PermissionDialog(mBaseContext);
        permissionDialog.setConfirmStr("去开启");
        permissionDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void confirm() {
                // Opens this app's details page in system settings, using a "package" URI built
                // from its own package name.
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                permissionDialog.dismiss();
            }

            @Override
            public void cancel() {
                // Dismissing the dialog also closes the screen.
                permissionDialog.dismiss();
                finish();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imageSelect.setOnPermissionListener(new ImagesSelectViewStyleNew.OnPermissionListener() {
                @Override
                public void requestPermission() {
                    requestStorage(111);
                }
            });
        }
    }

    /**
     * Stores the order under "orderDetail", the key initView reads back with getSerializableExtra.
     */
    public static void launch(Context context, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("--->" + resultCode + "--->" + requestCode + "--->" + data);
        // Only a successful result for request 200 goes to the picker; requestLayout makes it
        // measure again for the added images.
        if (resultCode == RESULT_OK && requestCode == 200) {
            if (imageSelect != null) {
                imageSelect.doResult(requestCode, resultCode, data);
                imageSelect.requestLayout();
            }
        }
    }

    @Override
    @OnClick({R.id.btn_commit})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_commit:
                if (checkExplain()) {
                    // With no images, the refund is sent at once, and imageUrls is reset to null so
                    // no earlier upload is sent.
                    if (imageSelect == null || imageSelect.getSelectImages().size() == 0) {
                        imageUrls = null;
                        presenter.applyRefund(orderDetail.orderNo, orderDetail.skuInfo.skuCode, explain, imageUrls);
                        return;
                    }
                    // Each submit gets its own list so paths from an earlier submit are not uploaded
                    // again.
                    final ArrayList<String> paths = new ArrayList<>();
                    // Decoding and saving the images runs off the UI thread. paths is filled there
                    // and read only after the loop ends.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (ImageItem item : imageSelect.getSelectImages()) {
                                // Each copy is named from the current time, as "qk1_<millis>.jpg"
                                // inside imageDir.
                                String outPath1 = FileUtil.imageDir + "/qk1_" + System.currentTimeMillis() + ".jpg";
                                FileUtil.save(ImageFileUtil.load(mBaseContext, item.loadPath), outPath1);
                                paths.add(outPath1);
                            }

                            // The loading indicator and the upload start back on the UI thread,
                            // after every image has been saved.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoading();
                                    presenter.uploadImages(paths);
                                }
                            });
                        }
                    }).start();
                }
                break;
        }
    }


    /**
     * Returns false and shows a toast when the text is empty, which stops the submit. Whitespace
     * alone has nonzero length and passes.
     */
    private boolean checkExplain() {
        if (TextUtils.isEmpty(etApplyExplain.getText().toString())) {
            ToastUtils.show("请填写申请说明");
            return false;
        } else {
            explain = etApplyExplain.getText().toString();
        }
        return true;
    }

    @Override
    public void onSubmitSuccess(BaseBean response) {
        // After a successful submit the return details screen opens and this one closes.
        ReturnGoodsDetailActivity.launch(mBaseContext, orderDetail);
        finish();
    }

    @Override
    public void onSubmitError(BaseBean response) {
        CommonLoadingView.showErrorToast(response);
    }

    @Override
    public void onUploadResult(UploadFilesResponse response) {
        // Nothing is submitted when the response is null or holds no URLs.
        if (response != null && response.data.imgUrls.size() > 0) {
            imageUrls = "";
            for (int i = 0; i < response.data.imgUrls.size(); i++) {
                // Each URL is imgSrc, a slash and the item's content, followed by a comma. imgSrc
                // "img" with contents "a" and "b" gives "img/a,img/b,".
                imageUrls += response.data.imgSrc + "/" + response.data.imgUrls.get(i).content + ",";
                Logger.d(imageUrls + "---->");
            }
            presenter.applyRefund(orderDetail.orderNo, orderDetail.skuInfo.skuCode, explain, imageUrls);

        }
    }


    /**
     * Saves the request code, then shows a prompt. Confirming it asks for read access to storage.
     */
    public void requestStorage(int requestCode) {
        pendingRequestCode = requestCode;
        new PermissionRequest(this, 2, new PermissionRequest.ConfirmListener() {
            @Override
            public void onConfirm() {
                checkPermissions(false, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        }).show();
    }

    @Override
    public void onPermissionGranted(String[] permissions) {
        super.onPermissionGranted(permissions);

        // A storage grant leads straight to the camera prompt. The loop stops at the first match.
        for (String mpermission : permissions) {
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(mpermission)) {
                // 存储权限获得后再申请相机权限
                new PermissionRequest(this, 1, new PermissionRequest.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        checkPermissions(false, new String[]{Manifest.permission.CAMERA});
                    }
                }).show();
                break;
            }
        }

        // A camera grant opens the picker only when the chain started from the picker's request
        // 111.
        for (String permission : permissions) {
            if (Manifest.permission.CAMERA.equals(permission)) {
                if (pendingRequestCode == 111) {
                    if (imageSelect != null) {
                        imageSelect.skipForResult();
                    }
                }
                break;
            }
        }


    }

    /**
     * Names the refused permission in the dialog's message. permissionDialog is created in
     * initPermissions, which runs when the queue first goes idle.
     */
    @Override
    public void onPermissionReallyDeclined(String permission) {
        super.onPermissionReallyDeclined(permission);
        String permissionType = "";
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            permissionType = "存储";
        } else if (Manifest.permission.CAMERA.equals(permission)) {
            permissionType = "相机";
        }
        permissionDialog.setPermissionStr("添加图片需要" + permissionType + "权限才可正常使用");
        permissionDialog.show();
    }


}
