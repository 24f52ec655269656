/*
 * Shows one marketing coupon image in a centered dialog built from a MarketCouponWindowBean. The
 * constructor inflates the layout and binds the views, and show() loads the image and starts an
 * optional auto-close timer on a main-thread Handler. A tap on the close view closes the dialog; a
 * tap on the image navigates using the bean's jump fields and then closes it. Pending timers are
 * dropped when the window detaches.
 */
package com.elnetro.norronia.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.MarketCouponWindowBean;

import jump.JumpUtils;

import app.common.ImageLoader;

public class CouponMarketingWindowDialog extends Dialog {


    /**
     * Assigned by the generated binding class during ButterKnife.bind, so it must stay
     * non-private.
     */
    @BindView(R.id.iv_dialog_content)
    ImageView mIvDialogContent;

    private Context context;
    private MarketCouponWindowBean couponBean;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * creates the dialog.
     */
    private Handler handler;

    public CouponMarketingWindowDialog(Context context, MarketCouponWindowBean bean) {
        super(context, R.style.market_window);
        this.context = context;
        this.couponBean = bean;
        // The layout must be set before binding, because ButterKnife looks the views up in the
        // dialog's window.
        setContentView(R.layout.main_coupon_market_dialog);
        ButterKnife.bind(this);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 在指定秒数后关闭弹窗
     *
     * @param tick 秒数,0表示不自动关闭,小于3按3秒计
     */
    private void scheduleDismiss(int tick) {
        // Any nonzero value under 3, negatives included, is raised to 3. A stayTime of 1 closes
        // after 3000 ms, and 10 closes after 10000 ms.
        if (tick == 0) {
            return;
        }
        if (tick < 3) {
            tick = 3;
        }
        if (handler != null) {
            handler.postDelayed(new DismissRunnable(), tick * 1000L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //居中显示
        getWindow().setGravity(Gravity.CENTER);
        // A WRAP_CONTENT width lets the window size itself to the image instead of using the
        // theme's default width.
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attr);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every pending DismissRunnable on this handler, so none runs after the window is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_dialog_close, R.id.iv_dialog_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                this.dismiss();
                break;
            case R.id.iv_dialog_content:
                // couponBean must be non-null here. Navigation uses the Context given to the
                // constructor, and the dialog closes once the jump has been started.
                JumpUtils.jump(context, String.valueOf(couponBean.jumpType), couponBean.jumpParam, null);
                this.dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // A placeholder is shown first, so the view is not empty while ImageLoader fetches imgUrl.
        mIvDialogContent.setImageResource(R.drawable.default_img);
        if (mIvDialogContent != null) {
            ImageLoader.loadImageSimple(getContext(), couponBean.imgUrl, mIvDialogContent);
        }
        // Each call to show() posts its own timer based on stayTime.
        scheduleDismiss(couponBean.stayTime);
    }

    /**
     * An inner class, so it can reach the outer dialog to close it.
     */
    class DismissRunnable implements Runnable {
        DismissRunnable() {
        }

        @Override
        public void run() {
            CouponMarketingWindowDialog.this.dismiss();
        }
    }
}
