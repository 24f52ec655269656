/*
 * Claims a coupon card, or follows its jump target if it is already claimed. The claim goes
 * through MallApi with the current user's id and token. The result changes the card object in
 * place before the CouponCallback is told, so views that hold the same card can redraw from it.
 */
package shop.coupon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.model.bean.response.CouponReceiveBean;
import com.elnetro.norronia.model.bean.response.ShoppingCouponListBean;

import app.api.MallApi;

import app.common.StringUtils;
import app.common.UserManager;

import jump.JumpUtils;

import toast.ToastUtils;

public class CouponReceiver {

    private CouponCallback listener;

    public CouponReceiver(CouponCallback listener) {
        this.listener = listener;
    }

    public void receiveCoupon(final ShoppingCouponListBean.CardListBean card, final Context context) {
        // An IsReceive value of 1 means the card is already claimed; then no request is made and
        // JumpUtils opens the card's jumpType and jumpParam.
        if (card.getIsReceive() == 1) {
            JumpUtils.jump(context, card.jumpType, card.jumpParam, null);
        } else {
            // A context that is not an Activity is passed to MallApi as null.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            MallApi.receiveCoupon(activity, UserManager.getInstance().getUserId(), UserManager.getInstance().getToken(),
                    card.getCode(), new BaseRequestAgent.ResponseListener<CouponReceiveBean>() {
                        @Override
                        public void onSuccess(CouponReceiveBean response) {
                            // Runs before the listener check, so the card type becomes 1 even when
                            // no callback is set; the status update and
                            // handleCouponReceiveResponse below are then skipped.
                            card.setCardType(1);
                            if (listener == null) {
                                return;
                            }
                            if (StringUtils.equals(response.data.couponStatus, "0")) {
                                card.setIsReceive(1); // 领取成功
                            }
                            listener.onCouponUpdated();

                            CouponReceiveBean.handleCouponReceiveResponse(context, response);
                        }

                        @Override
                        public void onError(BaseBean baseBean) {
                            if (listener != null) {
                                // On error the card is passed back unchanged, before the toast.
                                listener.onCouponReceived(card);
                            }

                            ToastUtils.show(TextUtils.isEmpty(baseBean.message) ? "领取失败！" : baseBean.message);
                        }
                    });
        }
    }
}
