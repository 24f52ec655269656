/*
 * Shows the detail of one after-sales return. The order comes in through the launching Intent and
 * fills the goods, order number and refund amount in initView. Each onResume asks the presenter to
 * load the return record by order number, and the presenter reports back through
 * onReturnGoodsDetailLoaded. That callback sets the reason, time and status text, shows or hides
 * the address, logistics and cancel sections by fxStatus, and shows up to three attached pictures.
 * All clicks go through one onClick handler; cancelling asks for confirmation first, then sends a
 * request through MallApi.
 */
package com.elnetro.norronia.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import contract.BaseActivity;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BasePermissionActivity;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.ReturnGoodsDetailResponse;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;
import com.elnetro.norronia.widget.dialog.ConfirmDialog;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import app.api.MallApi;
import app.common.AppUtils;
import app.common.DisplayUtils;
import app.common.ImageLoader;
import app.common.StringUtils;
import app.common.UserManager;

import presenter.ReturnGoodsDetailPresenter;

import toast.ToastUtils;

import prefs.UserPrefs;

public class YYTReturnGoodsDetailActivity extends BasePermissionActivity implements BaseActivity {

    /**
     * These view fields are filled and later cleared by YYTReturnGoodsDetailActivity_ViewBinding,
     * so they are only usable between binding and unbind.
     */
    @BindView(R.id.iv_goods_image)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_spec)
    TextView tvGoodsSpecs;
    @BindView(R.id.tv_return_goods_state)
    TextView tvReturnGoodsState;
    @BindView(R.id.tv_order_no_title)
    TextView tvOrderNoTitle;
    @BindView(R.id.tv_return_goods_price)
    TextView tvReturnGoodsPrice;
    @BindView(R.id.tv_return_goods_reason)
    TextView tvReturnGoodsReason;
    @BindView(R.id.tv_return_goods_time)
    TextView tvReturnGoodsTime;
    @BindView(R.id.iv_enclosure_img1)
    ImageView ivEnclosureImg1;
    @BindView(R.id.iv_enclosure_img2)
    ImageView ivEnclosureImg2;
    @BindView(R.id.iv_enclosure_img3)
    ImageView ivEnclosureImg3;
    @BindView(R.id.btn_contact_customer_service)
    TextView btnContactCustomerService;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.tv_person_info)
    TextView tvPersonInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.cl_logistics)
    ConstraintLayout clLogistics;
    @BindView(R.id.btn_cancel_apply)
    TextView btnCancelApply;

    /**
     * Created in initView; initPresenters returns it, and onResume uses it to load the return
     * record.
     */
    private ReturnGoodsDetailPresenter presenter;

    /**
     * Read back from the "orderDetail" extra; stays null when the activity is launched without
     * one, in which case initView fills nothing and onResume loads nothing.
     */
    private OrderDetailResponse orderDetail;

    /**
     * Set only when a loaded record has fxStatus 5; the copy button puts this text on the
     * clipboard, and before that load it is still null.
     */
    private String contactInfo;

    /**
     * The order goes in under the key "orderDetail", the same key initView reads with
     * getSerializableExtra, so both places must change together.
     */
    public static void start(Context context, OrderDetailResponse orderDetail) {
        Intent intent = new Intent(context, YYTReturnGoodsDetailActivity.class);
        intent.putExtra("orderDetail", orderDetail);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yyt_return_goods_detail);
        // The base title bar is hidden because this layout has its own back button, iv_back, which
        // onClick handles.
        baseLayout.setTitleBarVisible(false, false);

        baseLayout.divider.setVisibility(View.GONE);
        baseLayout.setTopBarBackgroundColor(R.color.white);
        presenter = new ReturnGoodsDetailPresenter(this);

        orderDetail = (OrderDetailResponse) getIntent().getSerializableExtra("orderDetail");
        if (orderDetail != null) {
            int goodsType = orderDetail.orderType;
            tvOrderNoTitle.setText("订单编号：\t" + orderDetail.orderNo);

            // realPaidAmount is appended after the currency sign exactly as stored, with no
            // rounding or formatting.
            tvReturnGoodsPrice.setText("退款金额：\t¥" + orderDetail.realPaidAmount);

            if (orderDetail.skuInfo != null) {
                // The image loads only when both parts are non-empty and is joined with a slash;
                // for example, srcIp "cdn" and src "p/1.jpg" give "cdn/p/1.jpg".
                if (StringUtils.isNotEmpty(orderDetail.skuInfo.src) && StringUtils.isNotEmpty(orderDetail.skuInfo.srcIp)) {
                    String imgUrl = orderDetail.skuInfo.srcIp + "/" + orderDetail.skuInfo.src;
                    if (goodsType == 0) {
                        ImageLoader.load(mBaseContext, imgUrl, ivGoods);
                    } else {
                        String src = orderDetail.skuInfo.srcIp + "/" + orderDetail.skuInfo.src;
                        ImageLoader.load(mBaseContext, src, ivGoods);
                    }

                }
                tvGoodsName.setText(orderDetail.skuInfo.name);
                if (AppUtils.isNotEmpty(orderDetail.skuInfo.goodsSpecs)) {
                    String specsStr = "";
                    // Each spec adds alias, a full-width colon, the value and two spaces;
                    // Color/Red and Size/L give "Color：Red  Size：L  ", trailing spaces included.
                    for (OrderDetailResponse.SkuInfoBean.GoodsSpecsBean specs : orderDetail.skuInfo.goodsSpecs) {
                        specsStr += specs.specAlias + "：" + specs.specValue + "  ";
                    }
                    tvGoodsSpecs.setText(specsStr);
                } else {
                    // INVISIBLE rather than GONE, so the empty spec line still takes its space in
                    // the layout.
                    tvGoodsSpecs.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    @Override
    protected BasePresenter[] initPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    public void setData() {

    }

    @Override
    public void onActionSuccess(BaseBean data) {
        ToastUtils.show(data.message);
        finish();
    }

    @Override
    public void onActionError(BaseBean data) {
        CommonLoadingView.showErrorToast(data);
    }

    @Override
    protected void onResume() {
        // The record reloads every time the screen returns to the foreground, for example after
        // coming back from EditLogisticsActivity, so the status shown is fetched fresh.
        super.onResume();
        if (orderDetail != null) {
            presenter.loadReturnGoodsDetail(mBaseContext, orderDetail.orderNo);
        }
    }

    @Override
    public void onReturnGoodsDetailLoaded(ReturnGoodsDetailResponse data) {
        tvReturnGoodsReason.setText("问题描述：\t" + data.questionDesc);
        tvReturnGoodsTime.setText("申请时间：\t" + StringUtils.formatTime(data.applyTime));
        tvReturnGoodsState.setText(data.fxStatusDesc);

        // Status 5 shows both the address and logistics sections; the cancel button shows for
        // status 1 or 5, and any other value hides all three.
        clAddress.setVisibility(data.fxStatus == 5 ? View.VISIBLE : View.GONE);
        clLogistics.setVisibility(data.fxStatus == 5 ? View.VISIBLE : View.GONE);
        btnCancelApply.setVisibility(data.fxStatus == 1 || data.fxStatus == 5 ? View.VISIBLE : View.GONE);

        // The customer-service button appears only when a customer-service URL is stored in
        // UserPrefs.
        if (TextUtils.isEmpty(UserPrefs.getCustomerServiceUrl())) {
            btnContactCustomerService.setVisibility(View.GONE);
        } else {
            btnContactCustomerService.setVisibility(View.VISIBLE);
        }

        // comma-separated picture URLs, at most three are shown
        String picUrls = data.questionPic;

        // Splitting on commas gives one view per picture in order: "a,b" fills the first two
        // views, and "a,b,c,d" fills only three, dropping "d". This code only ever sets the views
        // VISIBLE, so any view it does not reach keeps its visibility from the layout.
        if (picUrls != null) {
            String[] picUrlsArr = picUrls.split(",");
            if (picUrlsArr.length > 0) {
                ivEnclosureImg1.setVisibility(View.VISIBLE);
                ImageLoader.load(this, picUrlsArr[0], ivEnclosureImg1);
                // The outline gives 4dp rounded corners; setClipToOutline below is what makes the
                // image actually clip to it, since without it the outline shapes only the shadow.
                ivEnclosureImg1.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(4.0F));
                    }
                });
                ivEnclosureImg1.setClipToOutline(true);

                if (picUrlsArr.length > 1) {
                    ivEnclosureImg2.setVisibility(View.VISIBLE);
                    ImageLoader.load(this, picUrlsArr[1], ivEnclosureImg2);

                    ivEnclosureImg2.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(4.0F));
                        }
                    });
                    ivEnclosureImg2.setClipToOutline(true);
                    if (picUrlsArr.length > 2) {
                        ivEnclosureImg3.setVisibility(View.VISIBLE);
                        ImageLoader.load(this, picUrlsArr[2], ivEnclosureImg3);
                        ivEnclosureImg3.setOutlineProvider(new ViewOutlineProvider() {
                            @Override
                            public void getOutline(View view, Outline outline) {
                                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(4.0F));
                            }
                        });
                        ivEnclosureImg3.setClipToOutline(true);
                    }
                }
            }
        }

        // The name-and-phone line is filled only when the contact name is non-empty, and the phone
        // itself is not checked; the address is filled only when it is non-empty.
        if (data.fxStatus == 5) {

            if (!TextUtils.isEmpty(data.pickwareCustomerContactName)) {
                tvPersonInfo.setText(data.pickwareCustomerContactName + " " + data.pickwareCustomerTel);
            }
            if (!TextUtils.isEmpty(data.pickwareCustomerAddress)) {
                tvAddress.setText(data.pickwareCustomerAddress);
            }

            // Name, phone and address are joined by newlines in that order for the copy button,
            // whether or not the text views above were filled.
            contactInfo = data.pickwareCustomerContactName + "\n" + data.pickwareCustomerTel + "\n" + data.pickwareCustomerAddress;
        }
    }

    @Override
    public void onFilesUploaded(UploadFilesResponse response) {
        // noop
    }

    @Override
    @OnClick({R.id.btn_copy, R.id.cl_logistics, R.id.btn_cancel_apply, R.id.btn_contact_customer_service, R.id.iv_back})
    public void onClick(View v) {
        // Taps repeated on the same view id within AppUtils' fast-click window are dropped here,
        // on top of the debouncing listener attached by the binding class.
        if (AppUtils.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_cancel_apply:

                showCancelApplyConfirm();
                break;
            case R.id.cl_logistics:
                // Opens the logistics editor for this order; onResume then reloads the record on
                // return.
                EditLogisticsActivity.start(mBaseContext, orderDetail.orderNo);
                break;
            case R.id.btn_contact_customer_service:
                // Opens the stored customer-service URL with an empty title.
                CustomWebViewActivity.launchWithTitle(mBaseContext, UserPrefs.getCustomerServiceUrl(), "");
                break;
            case R.id.btn_copy:
                // contactInfo holds a value only after a status-5 record has loaded.
                StringUtils.copyToClipboard(contactInfo, mBaseContext, "复制成功");
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is shown at the end, after its listener is set, so confirm and cancel both see
     * the listener in place.
     */
    private void showCancelApplyConfirm() {
        ConfirmDialog confirmDialog = new ConfirmDialog(mBaseContext);
        confirmDialog.setContent("售后申请只能提交一次，确认取消？");
        confirmDialog.setOnChooseListener(new ConfirmDialog.OnChooseListener() {
            @Override
            public void cancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The request carries the channel "SC", the order number and the current user's id
                // and token, read from UserManager at the moment of confirming.
                MallApi.queryOrderStatusByChannel(mBaseContext, "SC", orderDetail.orderNo, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(), new BaseRequestAgent.ResponseListener() {

                    @Override
                    public void onError(BaseBean response) {
                        // Errors only show a toast, and only when a message is present; the screen
                        // stays open.
                        if (response != null && !TextUtils.isEmpty(response.message)) {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean response) {
                        // The screen closes only when the success response carries a non-empty
                        // message; an empty message leaves it open with no toast.
                        if (response != null && !TextUtils.isEmpty(response.message)) {
                            ToastUtils.show(response.message);
                            YYTReturnGoodsDetailActivity.this.finish();
                        }
                    }
                });
                // The dialog is dismissed right after the request is sent, without waiting for a
                // reply.
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }
}
