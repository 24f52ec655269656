/*
 * Shows the outcome of a deposit or cashier payment. launch passes a state and an extras bundle,
 * and setData reads the result type and order number from that bundle. The presenter then queries
 * the result and calls showSuccess, showFail or showPaying. Content stays hidden until one of
 * those runs. Leaving by back, or to the order list, posts DepositFinishEvent so that the deposit
 * screen also closes.
 */
package com.elnetro.norronia.checkout.mall.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import event.DepositFinishEvent;

import com.elnetro.norronia.R;
import com.elnetro.norronia.base.BaseActivity;
import com.elnetro.norronia.me.view.activity.MyOrderActivity;

import app.common.EventBus;
import app.pay.amf.PayJumpHelper;

import depositmvp.CheckoutDepositResultPresenter;
import depositmvp.CheckoutDepositResultView;

public class CheckoutDepositResultActivity extends BaseActivity implements CheckoutDepositResultView {
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_result_tips)
    TextView mTvResultTips;
    @BindView(R.id.tv_color_action)
    TextView tvColorAction;
    @BindView(R.id.tv_white_action)
    TextView tvWhiteAction;

    CheckoutDepositResultPresenter presenter;
    /**
     * Stays 1 when the intent carries no extras bundle; setData may replace it with ext_type.
     */
    int resultType = 1;
    /**
     * Stays null without an extras bundle, and is then passed as-is to the deposit screen on
     * retry.
     */
    String orderNo = null;

    private void postEventAndFinish() {
        EventBus.post(new DepositFinishEvent());
        finish();
    }

    public static void launch(Context context, String state, Bundle bundle) {
        try {
            // Sleeps for 200 ms on the calling thread before starting the activity. Any exception,
            // including an interrupt during the sleep, is printed, and the activity is then not
            // started.
            Thread.sleep(200);
            Intent intent = new Intent(context, CheckoutDepositResultActivity.class);
            intent.putExtra("EXTRA_STATE", state);
            intent.putExtra("EXTRA_EXTEND", bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.checkout_deposit_result_layout);

        baseLayout.setTitle("支付结果");
        baseLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar's back button takes the same path as the system back button.
                onBackPressed();
            }
        });
        // Hidden until a show method reveals it, so no half-filled result is visible while the
        // query runs.
        baseLayout.setContentVisibiy(View.GONE);
    }

    @Override
    public void onBackPressed() {
        postEventAndFinish();
    }

    @Override
    public void showSuccess() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_success);
        mTvResult.setText("支付成功");
        tvColorAction.setVisibility(View.VISIBLE);
        tvColorAction.setText("查看订单");
        tvColorAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderActivity.startWithFlag(mBaseContext, "0");
                // The event closes the deposit screen before this screen finishes.
                EventBus.post(new DepositFinishEvent());
                finish();
            }
        });


        // Type 1 offers a return-home button and no tip; type 2 shows a shipping tip and hides
        // that button. Any other type leaves both views as the layout or an earlier show call left
        // them.
        if (resultType == 1) {
            mTvResultTips.setVisibility(View.GONE);
            tvWhiteAction.setVisibility(View.VISIBLE);
            tvWhiteAction.setText("返回首页");
            tvWhiteAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.goHome();
                }
            });
        } else if (resultType == 2) {
            mTvResultTips.setVisibility(View.VISIBLE);
            mTvResultTips.setText("商品很快发货");
            tvWhiteAction.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFail() {

        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_fail);
        mTvResult.setText("支付失败");
        mTvResultTips.setVisibility(View.VISIBLE);
        mTvResultTips.setText("请重新支付");

        tvColorAction.setVisibility(View.VISIBLE);
        tvColorAction.setText("重新支付");
        tvColorAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reopens the deposit screen with the saved order number, passing resultType
                // as its type. This screen finishes without posting DepositFinishEvent.
                CheckoutDepositActivity.launch(mBaseContext, orderNo, resultType);
                finish();
            }
        });

        tvWhiteAction.setVisibility(View.GONE);
    }

    @Override
    public void showPaying() {
        baseLayout.setContentVisibiy(View.VISIBLE);
        mIvResult.setImageResource(R.drawable.checkout_icon_result_paying);
        mTvResult.setText("支付确认中");
        mTvResultTips.setVisibility(View.GONE);

        tvColorAction.setVisibility(View.VISIBLE);
        tvColorAction.setText("刷新结果");
        tvColorAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns the same query with the current intent, so the presenter sees the same
                // state and extras as on the first query.
                presenter.queryPayResult(getIntent());
            }
        });
        tvWhiteAction.setVisibility(View.GONE);
    }

    @Override
    public void setData() {
        Intent intent = getIntent();
        Bundle extendBundle = intent.getBundleExtra("EXTRA_EXTEND");
        if (extendBundle != null) {
            // The key ext_type matches the one the deposit screen receives as its type, and
            // defaults to 1 when absent.
            resultType = extendBundle.getInt("ext_type", 1);
            orderNo = extendBundle.getString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo);
        }

        // resultType and orderNo are set before the query, so the show methods it triggers see
        // their final values.
        presenter = new CheckoutDepositResultPresenter(this);
        presenter.queryPayResult(getIntent());
    }
}
