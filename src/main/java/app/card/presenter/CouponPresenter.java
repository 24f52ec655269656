/*
 * Loads the user's coupon list and gives the view three groups: activation, usable and failure
 * coupons. A normal success passes each group to its own show method. On the error path the raw
 * response text is parsed again. If its "status" is "success", the text is decoded with the shared
 * Gson into the same response type and shown the same way. Otherwise a toast shows the server's
 * message or the fixed missing-data text.
 */
package app.card.presenter;

import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.model.bean.response.CouponList20Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.MallApi;
import app.common.StringUtils;
import app.json.JsonUtils;
import toast.ToastUtils;
import view.CardView;

public class CouponPresenter extends BasePresenter<CardView> {

    public CouponPresenter(CardView typeView) {
        super(typeView);
    }

    /**
     * This is the shared fallback toast, used whenever the response, its raw text or its data is
     * absent or cannot be decoded.
     */
    private void showSystemDataError() {
        ToastUtils.show("系统数据缺失！");
    }

    public void loadCoupons(String fromPage) {

        MallApi.getCouponList(getView().getAct(), fromPage, new BaseRequestAgent.ResponseListener<CouponList20Response>() {
            @Override
            public void onSuccess(CouponList20Response r) {
                // A null response or null data shows the fallback toast, and none of the three
                // lists is sent to the view.
                if (r == null || r.data == null) {
                    showSystemDataError();
                    return;
                }
                // Both success paths call the three show methods in the same order: activation,
                // usable, failure. A null list inside data is passed on unchanged.
                getView().showActivationCoupons(r.data.couponActivationList);
                getView().showUsableCoupons(r.data.couponUseList);
                getView().showFailureCoupons(r.data.couponFailureList);
            }

            @Override
            public void onError(BaseBean result) {
                // Without the raw text there is nothing left to re-parse, so only the fallback
                // toast can be shown.
                if (result == null || result.originResultString == null) {
                    showSystemDataError();
                    return;
                }
                // the raw result may still be a successful coupon response
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result.originResultString);
                } catch (JSONException e) {
                    // There's a syntax error in the JSON being parsed.
                    e.printStackTrace();
                }
                // Two cases end here: text that is not valid JSON, and JSON whose status is
                // anything other than "success". For example, {"status":"fail","message":"X"}
                // shows "X". {"status":"fail"} gives an empty optString, so the fallback text is
                // shown.
                if (jsonObject == null || !StringUtils.equals("success", jsonObject.optString("status"))) {
                    // error
                    String message = jsonObject == null ? null : jsonObject.optString("message");
                    ToastUtils.show(TextUtils.isEmpty(message) ? "系统数据缺失！" : message);
                    return;
                }

                // Any Gson exception is logged and leaves the value null, and the check below then
                // shows the fallback toast.
                CouponList20Response couponList20Response = null;
                try {
                    couponList20Response = JsonUtils.getGson().fromJson(result.originResultString, CouponList20Response.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (couponList20Response == null) {
                    showSystemDataError();
                    return;
                }
                if (couponList20Response.data == null) {
                    showSystemDataError();
                    return;
                }
                getView().showActivationCoupons(couponList20Response.data.couponActivationList);
                getView().showUsableCoupons(couponList20Response.data.couponUseList);
                getView().showFailureCoupons(couponList20Response.data.couponFailureList);
            }
        });
    }

}
