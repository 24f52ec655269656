/*
 * Shows the deposit or cashier payment screen for one order. launch passes the order number and a
 * type, and setData reads them back, builds the presenter and starts it. The presenter then drives
 * the screen through the view callbacks: pay types, amount, countdown, contract and tips. Pay-type
 * taps and the confirm button go back to the presenter. A DepositFinishEvent posted on the
 * EventBus closes the screen.
 */
package com.elnetro.norronia.checkout.mall.deposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import event.DepositFinishEvent;

import checkout.CheckoutBasePresenter;

import com.elnetro.norronia.R;
import com.elnetro.norronia.me.view.activity.CustomWebViewActivity;
import com.elnetro.norronia.model.bean.response.ExtPayInitResponse;
import com.elnetro.norronia.widget.CountDownTextView;

import app.common.AppUtils;
import app.common.StringUtils;

import toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import depositmvp.CheckoutDepositPresenter;
import depositmvp.CheckoutDepositPresenterImpl;
import depositmvp.CheckoutDepositView;

public class CheckoutDepositActivity extends CheckoutBasePresenter implements CheckoutDepositView {
    @BindView(R.id.tv_down_payment_amount)
    TextView mTvDownPaymentAmount;
    @BindView(R.id.rv_pay_type)
    RecyclerView mRvPayType;
    @BindView(R.id.container_confirm)
    View mContainerConfirm;
    @BindView(R.id.tv_remain_time)
    CountDownTextView tvRemainTime;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_deposit_tips)
    TextView tvDepositTips;
    private DepositPayTypeAdapter adapter;


    /**
     * Created in setData; the adapter listener and the confirm click both dereference it, so
     * setData has to run before either can fire.
     */
    private CheckoutDepositPresenter presenter;
    /**
     * Set by showContract; null means there is no agreement to accept.
     */
    private ExtPayInitResponse.ContractBean contract;

    /**
     * The extras keys here must match the ones setData reads.
     */
    public static void launch(Context context, String orderNo, int type) {
        Intent intent = new Intent(context, CheckoutDepositActivity.class);
        intent.putExtra("ext_orderNo", orderNo);
        intent.putExtra("ext_type", type);
        context.startActivity(intent);
    }

    @Override
    public void setDepositTips(String content) {
        tvDepositTips.setText(content);
    }

    @Override
    public void initView(Bundle bundle) {
        setContentView(R.layout.checkout_activity_deposit_layout);

        mRvPayType.setLayoutManager(new LinearLayoutManager(mBaseContext));
        adapter = new DepositPayTypeAdapter();
        mRvPayType.setAdapter(adapter);
        // Selections are forwarded only; the list on screen changes through updatePayType or
        // showPayTypes.
        adapter.setOnPayTypeSelectListener(new DepositPayTypeAdapter.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(ExtPayInitResponse.PayTypeListBean bean) {
                presenter.selectPayType(bean);
            }
        });
    }

    @Override
    public void setDownPaymentAmount(int amount) {
        // The amount arrives as an int in hundredths and is shown after dividing by 100. For
        // example, 12345 gives 123.45, which goes to formatAmount. The float multiply avoids
        // integer division, which would drop the fraction.
        mTvDownPaymentAmount.setText(StringUtils.formatAmount(amount * 1.0f / 100));
    }

    /**
     * Runs on the main thread, since finish touches the activity. The result screen posts this
     * event on back, or when leaving for the order list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDepositFinish(DepositFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown only if the view is still bound when the activity is destroyed.
        if (tvRemainTime != null) {
            tvRemainTime.stopCount();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent first makes setData read the new order number and type rather than
        // the old extras.
        setIntent(intent);
        setData();
    }

    @Override
    public void setData() {
        String orderNo = getIntent().getStringExtra("ext_orderNo");
        int type = getIntent().getIntExtra("ext_type", 0);
        // Type 1 gives the deposit title and shows the deposit tips; any other type, including the
        // default 0, shows the cashier title and hides the tips.
        baseLayout.setTitle(type == 1 ? "预付定金" : "收银台");
        tvDepositTips.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // A fresh presenter is built on every call, including the calls from onNewIntent.
        presenter = new CheckoutDepositPresenterImpl(this, orderNo, type);
        presenter.start();
        registerEventBus();
    }

    @Override
    public void showPayTypes(List<ExtPayInitResponse.PayTypeListBean> payTypes) {
        adapter.setPayTypes(payTypes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startCountDown(long restTime) {
        // A zero or negative rest time leaves the countdown view untouched.
        if (restTime <= 0) {
            return;
        }
        // onDestory is called on the view before the format, the new rest time and the restart, so
        // the view is set up fresh for this time.
        tvRemainTime.onDestory();
        tvRemainTime.setFormatPattern(CountDownTextView.DEFAULT_FORMAT_PATTERN);
        tvRemainTime.setRestTime(restTime);
        tvRemainTime.startCount(null);
    }


    @Override
    public void setListener() {
        super.setListener();
        mContainerConfirm.setOnClickListener(view -> {
            // Confirm is blocked only when all three hold: the checkbox is visible, it is
            // unchecked, and a contract is present. After showContract(null) the box is hidden and
            // contract is null, so payment goes ahead.
            if (cbAgreement.getVisibility() == View.VISIBLE && !cbAgreement.isChecked() && contract != null) {
                ToastUtils.show("请同意并勾选" + contract.groupTitle);
                return;
            }
            presenter.confirmPay();
        });
    }

    @Override
    public void updatePayType(ExtPayInitResponse.PayTypeListBean payType) {
        adapter.updatePayType(payType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showContract(ExtPayInitResponse.ContractBean bean) {
        // Stored before the null check so that a later null call clears any earlier contract for
        // the confirm check.
        contract = bean;
        if (bean == null) {
            cbAgreement.setVisibility(View.GONE);
            return;
        }
        cbAgreement.setVisibility(View.VISIBLE);
        // Labels the checkbox with a prefix plus the contract title in the theme colour. Tapping
        // the title opens protocolUrl in a web view titled with the same group title.
        AppUtils.setClickableText(cbAgreement, false, "已阅读并同意", bean.groupTitle, R.color.color_363636, R.color.color_theme, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomWebViewActivity.launchWithTitle(mBaseContext,bean.protocolUrl,bean.groupTitle);
            }
        });
    }
}
