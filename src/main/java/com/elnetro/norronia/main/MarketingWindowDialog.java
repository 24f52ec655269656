/*
 * Shows a queue of marketing windows one after another in a single centered dialog. updateWindows
 * replaces the queue. show(), a close tap and a timer each call showNext, which takes the head
 * item and renders it as an image ad, or as a VIP renewal card with remaining days and prices when
 * cardType is set. After each item, a RefreshRunnable is posted for its stayTime plus the next
 * item's delaySeconds, and leaving an item can open a BottomImageDialog for it. An empty queue
 * dismisses the dialog, and tapping the content jumps and then empties the queue.
 */
package com.elnetro.norronia.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.response.HandlerMarketWindowBean;
import com.elnetro.norronia.widget.dialog.BottomImageDialog;

import jump.JumpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.common.DateUtils;
import app.common.DisplayUtils;
import app.common.SpanUtils;
import app.common.ImageLoader;

public class MarketingWindowDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_renew_pay)
    TextView tvRenewPay;
    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.iv_dialog_close)
    ImageView mIvDialogClose;
    @BindView(R.id.iv_dialog_content)
    ImageView mIvDialogContent;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.cl_vip_renew)
    ConstraintLayout clVipRenew;

    /**
     * The Activity used for navigation and for the bottom image dialog.
     */
    private Activity context;
    /**
     * May be null. When it is set, an empty queue dismisses the dialog only while this fragment is
     * added.
     */
    private Fragment fragment;
    /**
     * Pending items in display order; index 0 is shown next.
     */
    private ArrayList<HandlerMarketWindowBean> windowList = new ArrayList<>();
    private Handler handler;
    /**
     * The timer that will advance to the next item. It is kept so that a manual advance can cancel
     * it.
     */
    private RefreshRunnable currentTask;

    /**
     * The item on screen, or null when there is none. It is also the item whose bottom image is
     * offered when the dialog moves past it.
     */
    private HandlerMarketWindowBean currentShow;

    public MarketingWindowDialog(Activity context, Fragment fragment) {
        super(context, R.style.market_window);
        this.context = context;
        this.fragment = fragment;
        setContentView(R.layout.main_market_dialog);
        ButterKnife.bind(this);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 取消当前等待中的切换任务
     */
    private void cancelTask() {
        if (currentTask != null) {
            // The runnable stays posted on the handler; the flag only turns its run into a no-op.
            currentTask.cancelled = true;
            currentTask = null;
        }
    }

    private void showNext() {
        if (currentShow != null) {
            // Runs before the queue is checked, so leaving the last item still shows its bottom
            // image.
            if (currentShow.bottomShow == 1) {
                new BottomImageDialog(context, currentShow.bottomImg, "" + currentShow.jumpType, currentShow.jumpParam).show();
            }
        }
        // Returns once the views have been unbound, since unbind sets this field to null.
        if (mIvDialogContent == null) {
            return;
        }
        if (windowList.size() == 0) {
            // Clearing currentShow keeps a later call from showing this item's bottom image again.
            currentShow = null;
            if (!isShowing()) return;
            // With no fragment the dialog closes. With a fragment it closes only while that
            // fragment is added; otherwise it stays open and empty.
            if (fragment == null) {
                dismiss();
            } else if (fragment.isAdded()) {
                dismiss();
            }
        } else {
            // Cancelling first keeps the old timer from advancing again right after a manual
            // advance.
            cancelTask();
            currentShow = windowList.get(0);
            windowList.remove(0);
            int tick = 0;
            // An empty or null cardType means a plain image ad. Otherwise the VIP renewal card is
            // shown and the image area is hidden.
            if (TextUtils.isEmpty(currentShow.cardType)) {
                //不是会员广告,就将布局修改成新的
                clVipRenew.setVisibility(View.GONE);
                btnClose.setVisibility(View.GONE);
                rlImage.setVisibility(View.VISIBLE);
                mIvDialogContent.setImageResource(R.drawable.default_img);
                if (mIvDialogContent != null) {
                    ImageLoader.loadImageSimple(getContext(), currentShow.imgUrl, mIvDialogContent);
                }
            } else {
                rlImage.setVisibility(View.GONE);
                clVipRenew.setVisibility(View.VISIBLE);
                btnClose.setVisibility(View.VISIBLE);

                // endTime is passed to Date(long) as a millisecond timestamp. The day count is
                // drawn larger and in color through sizeColorSpan.
                long days = DateUtils.daysBetween(new Date(), new Date(currentShow.endTime));
                SpannableStringBuilder builder = SpanUtils.sizeColorSpan("你的VIP还有" + days + "天到期", days + "", DisplayUtils.spToPx(35.0F), Color.parseColor("#6D3D1D"));
                tvTitle.setText(builder);

                String text = "续费" + currentShow.cardType + "仅¥" + currentShow.prePrice + "  ¥" + currentShow.vipPrice;
                // priceSpan styles only the "¥" + vipPrice part of the renewal line.
                SpannableStringBuilder redPrice = SpanUtils.priceSpan(text, "¥" + currentShow.vipPrice);
                tvRenewPay.setText(redPrice);
            }
            //队列中多于一个时,把第二个的延迟时间加到当前停留时间上
            if (windowList.size() > 0) {
                HandlerMarketWindowBean first = windowList.get(0);
                tick = first.delaySeconds;
            }
            scheduleNext(currentShow.stayTime + tick);
        }
    }

    private void scheduleNext(int tick) {
        // Zero means no timer, so the item stays until it is tapped. A value of 1 or 2, or a
        // negative, becomes 3, so 2 waits 3000 ms.
        if (tick == 0) {
            return;
        }
        if (tick < 3) {
            tick = 3;
        }
        currentTask = new RefreshRunnable();
        if (handler != null) {
            handler.postDelayed(currentTask, tick * 1000);
        }
    }

    public void updateWindows(List<HandlerMarketWindowBean> data) {
        // currentShow is reset before the queue is refilled, so the next advance does not show the
        // replaced item's bottom image.
        windowList.clear();
        currentShow = null;
        // A null list leaves the queue empty but does not close a dialog that is already showing.
        // An empty list does close it, through showNext.
        if (data == null) return;
        windowList.addAll(data);
        // While the dialog is hidden, the queue waits until show() starts it.
        if (isShowing()) {
            showNext();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //居中显示
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attr);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending RefreshRunnable, so no advance runs after the window is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.iv_dialog_close, R.id.iv_dialog_content, R.id.btn_close, R.id.btn_go_renew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
            case R.id.iv_dialog_close:
                // Close taps skip to the next queued item, or close the dialog when none remain.
                showNext();
                break;
            case R.id.btn_go_renew:
            case R.id.iv_dialog_content:
                // currentShow must be non-null here. The queue is cleared, so the following
                // showNext ends the sequence after any bottom image.
                JumpUtils.jump(context, String.valueOf(currentShow.jumpType), currentShow.jumpParam, null);
                windowList.clear();
                showNext();
                break;
        }
    }

    @Override
    public void show() {
        // super.show() runs first so that isShowing() is true inside showNext. Otherwise an empty
        // queue would return without dismissing.
        super.show();
        showNext();
    }

    class RefreshRunnable implements Runnable {

        /**
         * Set by cancelTask and checked when the handler runs this task.
         */
        boolean cancelled = false;

        RefreshRunnable() {
        }

        @Override
        public void run() {
            if (cancelled) return;
            showNext();
        }
    }
}
