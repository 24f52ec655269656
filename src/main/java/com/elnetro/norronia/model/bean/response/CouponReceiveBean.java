/*
 * Holds the result of claiming a coupon and presents it to the user. handleCouponReceiveResponse
 * reads the payload from the response's data field and does nothing if it is null. When
 * popupStatus is false it shows a toast. Otherwise it builds a no-title warning dialog whose right
 * button dismisses the dialog and, if jumpType is set, jumps using jumpType and jumpParam.
 */
package com.elnetro.norronia.model.bean.response;

import android.app.Dialog;
import android.content.Context;

import com.elnetro.app.common.CommonDialogWarmingStyleNoTitle;
import com.elnetro.app.data.BaseBean;

import jump.JumpUtils;
import toast.ToastUtils;

public class CouponReceiveBean extends BaseBean<CouponReceiveBean> {

    public String couponStatus;
    public String remark;

    public boolean popupStatus;
    public String popupContent;
    public String popupBtn;

    public String jumpType;
    public String jumpParam;

    /**
     * 按接口铺面优惠券领取情况
     * 成功，且弹弹窗
     * 成功，且提示语
     * 失败，且提示语
     * @param response
     */
    public static void handleCouponReceiveResponse(Context context, CouponReceiveBean response) {
        // Every field used below comes from data, so values set only on the outer response object
        // are ignored.
        final CouponReceiveBean data = response.data;
        if (data == null) {
            return;
        }

        if (!data.popupStatus) {// 提示语
            // A null remark falls back to a fixed success text, while an empty remark is shown as
            // it is.
            ToastUtils.showToast(data.remark != null ? data.remark : "已经领取成功");
            return;
        }

        // 弹窗
        String message = data.popupContent == null ? "" : data.popupContent;
        // A null button label falls back to a fixed confirm label, just as a null popupContent
        // above becomes an empty message.
        String rightStr = data.popupBtn == null ? "确定" : data.popupBtn;
        // Captured by the anonymous listener below, which can only use effectively final locals.
        final String jumpType = data.jumpType;
        final String jumpParam = data.jumpParam;

        CommonDialogWarmingStyleNoTitle dialog = new CommonDialogWarmingStyleNoTitle(context);
        dialog.setContent(message);
        dialog.setMessageGravity(1);
        dialog.setButtonText(null, rightStr);

        dialog.setOnDialogClickListener(new CommonDialogWarmingStyleNoTitle.OnDialogClickListener() {
            @Override
            public void onClickLeftButton(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRightButton(Dialog dialog) {
                dialog.dismiss();

                // Without a jumpType the button only closes the dialog; jumpParam is passed on
                // even if it is null.
                if (jumpType != null) {
                    JumpUtils.jump(context, jumpType, jumpParam, null);
                }
            }
        });

        dialog.show();

    }
}
