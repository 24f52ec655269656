/*
 * Drives the checkout screen: it loads an order's pay channels, filters and orders them, fills in
 * the bank card row when needed, then confirms the order with the server and routes to the
 * matching payment step. changePayChannel starts the chain through fetchPayChannels and
 * parsePayChannels, which end in updateView and refreshAmount. onBalanceToggled leads to
 * loadConfirmOrder, or straight to payByChannel when a confirmation is cached. The result is kept
 * in confirmOrderResponse. Bank payment continues through the password dialog or VerifyActivity,
 * and other channels go through startPay when the server asks for it. selectedPayItem,
 * selectedBank, orderId and bizType are shared by every step, so a pay item must be chosen before
 * balance is toggled, and for BANK_PAY a card as well.
 */
package checkout.view;

import android.os.Bundle;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.exception.CloudDataException;
import com.elnetro.norronia.cash.view.activity.VerifyActivity;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;
import com.elnetro.norronia.checkout.mall.result.CheckoutMallResultActivity;
import com.elnetro.norronia.index.view.activity.TransactionPwdActivity;
import com.elnetro.norronia.model.bean.response.BankCardListResponse;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import toast.ToastUtils;
import app.common.SafeRunner;
import app.common.StringUtils;
import app.common.UserManager;
import app.pay.amf.PayJumpHelper;
import popup.PasswordDialog;
import app.api.MallApi;

public class CheckoutPresenterImpl extends checkout.CheckoutPresenter<CheckoutView> implements CheckoutPresenter {

    /**
     * Null after resetPayState until the view calls selectPayItem; loadConfirmOrder, payByChannel
     * and the bundle builders read its payChannel without a null check.
     */
    private CheckOutBean.SettlementTypeItem selectedPayItem = null;

    /**
     * 网络支付orderID
     */
    private String orderId = null;
    /**
     * Defaults to SHOP; changePayChannel overwrites it before the channel request, and every
     * MallApi call and result page passes it along.
     */
    private String bizType = "SHOP";
    /**
     * Taken from the order info in setCheckOut; refreshAmount copies it into payAmount, which the
     * password dialog shows as the price.
     */
    private double orderAmount = 0;
    private double payAmount = 0;
    private CheckOutBean checkOut;
    /**
     * Rows shown by the view: a full-pay header at index 0, then the supported channels with bank
     * payment after the others.
     */
    private List<CheckOutBean.SettlementTypeItem> payChannelList = new ArrayList<>();
    private List<CheckOutBean.downPaymentRateItem> downPaymentRates = new ArrayList<>();
    private int selectedIndex = 0;
    private int bankIndex = -1;// 记录银行支付位置，-1表示不存在银行支付

    /**
     * Card used for BANK_PAY confirmation and verification; resetPayState keeps it, so a later
     * channel parse reuses it instead of fetching cards again.
     */
    private BankCardListResponse.BankInfoListBean selectedBank;
    private List<BankCardListResponse.BankInfoListBean> bankInfoList;
    private PasswordDialog passwordDialog;


    @Override
    public void selectPayItem(CheckOutBean.SettlementTypeItem item) {
        selectedPayItem = item;
        confirmLoaded = false;
    }

    /**
     * Set true in loadConfirmOrder's success callback even when the response body is empty.
     */
    private boolean confirmLoaded = false;


    /**
     * Data part of the last confirm or password response; null after a failed request or an empty
     * body, which stops the bank flow with a toast.
     */
    private CheckoutConfirmOrderResponse confirmOrderResponse = null;

    public CheckoutPresenterImpl(CheckoutView view) {
        super(view);
    }

    private void onAmountUpdated() {
    }

    /**
     * Turning balance on always reconfirms. Turning it off reuses the last confirmation only while
     * confirmLoaded holds; refreshAmount, selectPayItem, selectBank and resetPayState clear it.
     */
    @Override
    public void onBalanceToggled(boolean isUseBalance) {

        if (isUseBalance) {
            reloadConfirm();
        } else {
            if (confirmLoaded) {
                payByChannel();
            } else {
                reloadConfirm();
            }
        }
    }

    @Override
    public void loadBankCards() {

        // Requests the user's cards; applyBankCards runs and redraws the view in every outcome
        // except a null response.
        MallApi.getBankCards(
                getView().getAct(),
                UserManager.getInstance().getUserId(),
                new BaseRequestAgent.ResponseListener<BankCardListResponse>() {
                    @Override
                    public void onSuccess(BankCardListResponse response) {

                        // A null response only toasts and returns, so the channel list is not
                        // redrawn in that case.
                        if (response == null) {
                            ToastUtils.showToast("系统数据缺失！");
                            return;
                        }
                        // A missing or empty list is handled like an error: the bank row keeps
                        // whatever card data it already had.
                        if (response.data == null || response.data.bankInfoList == null
                                || response.data.bankInfoList.size() == 0) {
                            applyBankCards(null);
                        } else {
                            applyBankCards(response.data.bankInfoList);
                        }
                    }

                    @Override
                    public void onError(BaseBean baseBean) {
                        CommonLoadingView.showErrorToast(baseBean);
                        applyBankCards(null);
                    }
                });
    }

    private void applyBankCards(List<BankCardListResponse.BankInfoListBean> list) {

        if (list != null) {

            // Relies on bankIndex pointing at the BANK_PAY row set up by parsePayChannels; the
            // first card becomes the default and its icon replaces the row icon.
            CheckOutBean.SettlementTypeItem item = payChannelList.get(bankIndex);
            item.bankInfoListBean = list.get(0);
            item.icon = item.bankInfoListBean.bankIconUrl;
            item.bankInfoList = list;

            selectedBank = item.bankInfoListBean;
            bankInfoList = list;
        }

        updateView();
    }

    /**
     * Needs bean.orderInfo to be present; a missing one throws inside fetchPayChannels' success
     * callback and is caught there.
     */
    private void setCheckOut(CheckOutBean bean) {
        checkOut = bean;
        orderAmount = bean.orderInfo.orderAmount;
    }

    /**
     * Runs at the start of every channel parse; selectedBank and bankInfoList are deliberately
     * left as they are.
     */
    private void resetPayState() {
        selectedPayItem = null;
        orderAmount = 0;
        payAmount = 0;
        downPaymentRates.clear();
        confirmLoaded = false;
    }

    private void updateView() {

        // Until a pay item is chosen, the view receives null as the selected channel.
        if (selectedPayItem == null) {
            getView().showPayChannels(selectedIndex, null, payChannelList);
        } else {
            getView().showPayChannels(selectedIndex, selectedPayItem.payChannel, payChannelList);
        }

        refreshAmount();
    }

    private void reloadConfirm() {

        loadConfirmOrder();
    }

    private void refreshAmount() {

        confirmLoaded = false;
        payAmount = orderAmount;
        String tipBuy = "";

        String guideInstallment = "";
        getView().setOrderAmount(orderAmount);
        // Example: orderAmount 120.0 gives payAmount 120.0 and both displayed amounts 120.0; a
        // negative amount such as -3 is displayed as 0 through the Math.max clamp.
        getView().showAmount(false, Math.max(0, payAmount), Math.max(0, payAmount), guideInstallment, tipBuy);
        onAmountUpdated();
        getView().hideProgress();
    }


    /**
     * Sends the confirm request for the chosen channel; a success feeds the result straight into
     * payByChannel, while an error only toasts and clears the cache.
     */
    private void loadConfirmOrder() {

        BaseRequestAgent.ResponseListener<CheckoutConfirmOrderResponse> listener = new BaseRequestAgent.ResponseListener<CheckoutConfirmOrderResponse>() {
            @Override
            public void onSuccess(CheckoutConfirmOrderResponse response) {
                // Marked loaded even for an empty body, so payByChannel then sees a null
                // confirmOrderResponse.
                confirmLoaded = true;
                if (response == null || response.data == null) {
                    confirmOrderResponse = null;
                } else {
                    confirmOrderResponse = response.data;
                }
                payByChannel();
            }

            @Override
            public void onError(BaseBean baseBean) {
                CommonLoadingView.showErrorToast(baseBean);
                confirmLoaded = false;
                confirmOrderResponse = null;
            }
        };
        // Bank payment needs the card id, so it uses the card-aware endpoint; selectedBank must be
        // non-null on this path.
        if ("BANK_PAY".equals(selectedPayItem.payChannel)) {

            MallApi.confirmCheckoutOrder(
                    getView().getAct(),
                    orderId,
                    selectedPayItem.payChannel,
                    selectedBank.id,
                    bizType,
                    listener);
        } else {

            MallApi.confirmCheckout(
                    getView().getAct(),
                    orderId,
                    selectedPayItem.payChannel,
                    bizType,
                    listener);
        }

    }

    /**
     * Bank payment always goes through the password and verification checks; any other channel
     * pays only when the confirmation has needPayData equal to 1, and otherwise nothing happens.
     */
    private void payByChannel() {

        if ("BANK_PAY".equals(selectedPayItem.payChannel)) {
            checkAndPay();
        } else {
            if (confirmOrderResponse != null
                    && 1 == confirmOrderResponse.needPayData) {
                startPay(confirmOrderResponse.payData, selectedPayItem.payChannel, buildPayBundle(), bizType);
            }
        }
    }

    private void checkAndPay() {
        // Without confirmation data the bank flow stops here, before any password or verification
        // step.
        if (confirmOrderResponse == null) {
            ToastUtils.showToast("额度支付，后台缺失路由参数缺失！");
            return;
        }

        checkPasswordOrVerify();

    }

    private void checkPasswordOrVerify() {

        // needCheck 0 or checkType "0" skips the password dialog. Example: needCheck 1 with
        // checkType "0" goes to dispatchVerification, which then opens VerifyActivity for a bank
        // payment.
        if (confirmOrderResponse.needCheck == 0
                || "0".equals(confirmOrderResponse.checkType)) {
            dispatchVerification();
        } else {
            checkTradePassword();
        }
    }

    private void checkTradePassword() {
        if (UserManager.getInstance().isLogin()) {
            // The dialog is created once and reused; its listener sends each entered password to
            // submitPassword.
            if (passwordDialog == null) {
                passwordDialog = new PasswordDialog(getView().getAct());
                passwordDialog.setInputListener(new PasswordDialog.OnPasswordInputListener() {
                    @Override
                    public void onPasswordInput(String payPwd) {
                        submitPassword(payPwd);
                    }
                });
            }
            // Example: a payAmount of 99.5 is shown as the text 99.5.
            passwordDialog.setPrice(String.valueOf(payAmount));
            if (confirmOrderResponse == null) {
                ToastUtils.showToast("额度支付，后台缺失路由参数缺失！");
                return;
            }

            passwordDialog.setExtraInfo("");
            passwordDialog.show();
        } else {
            // A user who is not logged in is sent to TransactionPwdActivity instead of the dialog.
            TransactionPwdActivity.start(
                    getView().getAct(),
                    UserManager.getInstance().getUserId());
        }
    }

    /**
     * Confirms the entered password with null as the third argument; the response replaces
     * confirmOrderResponse and goes to dispatchVerification, which toasts if the data is missing.
     * On error only a toast appears and the dialog is not touched.
     */
    private void submitPassword(String psw) {

        MallApi.confirmPayPwdCheckout(
                getView().getAct(),
                orderId,
                null,
                psw,
                bizType,
                new BaseRequestAgent.ResponseListener<CheckoutConfirmOrderResponse>() {
                    @Override
                    public void onSuccess(CheckoutConfirmOrderResponse bean) {
                        if (bean == null || bean.data == null) {
                            confirmOrderResponse = null;
                        } else {
                            confirmOrderResponse = bean.data;
                        }

                        dispatchVerification();
                    }

                    @Override
                    public void onError(BaseBean baseBean) {
                        CommonLoadingView.showErrorToast(baseBean);
                    }
                }
        );
    }

    /**
     * Needs selectedBank and confirmOrderResponse to be set; carries the order number, channel,
     * card id and the SMS flag from the confirmation.
     */
    private Bundle buildVerifyBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(PayJumpHelper.PaymentExtras.extraShoppingOrderNo, orderId);
        bundle.putString(PayJumpHelper.PaymentExtras.extraPayChannel, selectedPayItem.payChannel);
        bundle.putInt(PayJumpHelper.BankCardExtras.extraBankCardId, selectedBank.id);
        bundle.putString(PayJumpHelper.BankCardExtras.extraNeedSendSmsWithBank, confirmOrderResponse.needSendSMSWithBank);
        return bundle;
    }

    private Bundle buildPayBundle() {
        return PayJumpHelper.PaymentExtras.buildBundle(orderId, selectedPayItem.payChannel, "", 0);
    }

    /**
     * Builds the same extras as buildPayBundle: order id, channel, an empty string and 0.
     */
    private Bundle buildResultBundle() {
        return PayJumpHelper.PaymentExtras.buildBundle(orderId, selectedPayItem.payChannel, "", 0);
    }

    private void dispatchVerification() {
        if (confirmOrderResponse == null) {
            ToastUtils.showToast("额度支付，后台缺失路由参数缺失！");
            return;
        }
        // needCheck 0 goes straight to the success page; otherwise only BANK_PAY opens
        // VerifyActivity, and other channels do nothing here.
        if (confirmOrderResponse.needCheck == 0) {
            openSuccessPage();
        } else {
            if ("BANK_PAY".equals(selectedPayItem.payChannel)) {
                VerifyActivity.start(
                        getView().getAct(),
                        buildVerifyBundle(),
                        2,
                        selectedBank.id,
                        "",
                        bizType);
            }
        }
    }


    private void openSuccessPage() {
        Bundle bundle = buildResultBundle();
        // The result activity with STATE_SUCCESS opens only when handleAmfPay returns false for
        // the bundle.
        if (!PayJumpHelper.handleAmfPay(getView().getAct(), bundle)) {
            CheckoutMallResultActivity.startWithOrderSource(
                    getView().getAct(),
                    "STATE_SUCCESS",
                    bundle,
                    bizType);
        }


    }

    @Override
    public void changePayChannel(String orderId, String bizType) {
        // bizType is stored before the request, while orderId is stored only once the request
        // succeeds.
        this.bizType = bizType;
        fetchPayChannels(orderId, bizType);
    }

    private void fetchPayChannels(String orderId, String bizType) {

        MallApi.getCheckoutBean(getView().getAct(), orderId, bizType, new BaseRequestAgent.ResponseListener<CheckOutBean>() {

            @Override
            public void onSuccess(CheckOutBean bean) {
                // Both catch blocks toast, log and finish the activity. CloudDataException comes
                // from parsePayChannels, and the generic catch also covers runtime failures such
                // as a null bean.
                try {
                    CheckoutPresenterImpl.this.orderId = orderId;
                    parsePayChannels(bean.data);
                } catch (CloudDataException e) {
                    e.printStackTrace();
                    SafeRunner.logThrowable(e);
                    ToastUtils.showToast("切换支付方式失败，请重试！");
                    getView().getAct().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    SafeRunner.logThrowable(e);
                    ToastUtils.showToast("切换支付方式失败，请重试！");
                    getView().getAct().finish();
                }
            }

            @Override
            public void onError(BaseBean error) {
                // A failed request leaves the current channel list and pay state untouched.
                CommonLoadingView.showErrorToast(error);
            }
        });
    }

    @Override
    public void selectBank(BankCardListResponse.BankInfoListBean bankItem) {

        // Only records the card and drops the cached confirmation; the bank row and the view are
        // not redrawn here.
        selectedBank = bankItem;
        confirmLoaded = false;

    }

    /**
     * Turns the server's channel data into the row list. Example: ALIPAY_APP, BANK_PAY,
     * WXPAY_APPPAY and an unknown channel become [full-pay header, ALIPAY_APP, WXPAY_APPPAY,
     * BANK_PAY] with bankIndex 3.
     */
    private void parsePayChannels(CheckOutBean bean) throws CloudDataException {

        resetPayState();

        if (bean == null) {
            throw new CloudDataException("bean 数据缺失");
        }

        // An empty channel list still records the order so that showNoPayChannel can read its
        // amount, which is why setCheckOut runs first.
        if (bean.payChannelList == null || bean.payChannelList.size() == 0) {
            bean.payChannelList = new ArrayList<>();
            setCheckOut(bean);
            showNoPayChannel();
            return;
        }

        List<CheckOutBean.SettlementTypeItem> tmp = new ArrayList<>();
        for (int i = 0; i < bean.payChannelList.size(); i++) {
            CheckOutBean.SettlementTypeItem item = bean.payChannelList.get(i);

            // Only these four channels are kept; bank payment gets group type 4, the others get 3,
            // and anything else is dropped.
            if (StringUtils.isEqual("JDPAY_APP", item.payChannel)//  京东支付
                    || StringUtils.isEqual("BANK_PAY", item.payChannel)//  网银支付
                    || StringUtils.isEqual("ALIPAY_APP", item.payChannel)) {// 支付宝
                if (StringUtils.isEqual("BANK_PAY", item.payChannel)) {
                    item.localGroupType = 4;
                } else {
                    item.localGroupType = 3;
                }
                item.localGroupName = item.groupName;
                tmp.add(item);
            } else if (StringUtils.isEqual("WXPAY_APPPAY", item.payChannel)) {
                item.localGroupType = 3;
                item.localGroupName = item.groupName;
                tmp.add(item);
            }

        }

        boolean hasBankPay = false;

        // Collections.sort is stable, so group-3 channels keep the server's order and BANK_PAY
        // rows come after them.
        Collections.sort(tmp, (item1, item2) -> compareGroupType(item1, item2));

        for (int i = 0; i < tmp.size(); i++) {
            CheckOutBean.SettlementTypeItem item = tmp.get(i);
            // If several BANK_PAY rows exist, bankIndex ends at the last one.
            if (StringUtils.isEqual("BANK_PAY", item.payChannel)) {
                bankIndex = i;
                hasBankPay = true;
            }
        }

        List<Integer> bottomIndexList = new ArrayList<>();

        // 添加全额支付
        CheckOutBean.SettlementTypeItem itemBalance = new CheckOutBean.SettlementTypeItem();
        // Group type 0 marks the header, which is inserted at index 0 after sorting so it stays
        // first.
        itemBalance.localGroupType = 0;
        itemBalance.groupName = "全额支付";
        itemBalance.groupType = 3;
        tmp.add(0, itemBalance);

        bottomIndexList.add(0);

        bankIndex++;// 头部插入了一项，银行支付位置后移一格



        if (bottomIndexList.size() > 1) {
            for (Integer index : bottomIndexList) {
                if (index > 0) {
                    tmp.get(index - 1).localUIGroupBottom = true;
                }
            }
        }
        // Marks the row at bankIndex as the bottom of its group; if bankIndex held -1 before the
        // increment, the flagged row is the header.
        tmp.get(bankIndex).localUIGroupBottom = true;
        bean.payChannelList = tmp;

        setCheckOut(bean);

        payChannelList = checkOut.payChannelList;

        // A size of 1 means only the header was added, so no supported channel exists; the
        // exception reaches fetchPayChannels, which finishes the activity.
        if (payChannelList.size() <= 1) {
            throw new CloudDataException("本版本没有支持的支付方式，建议请更新版本！");
        }

        // With no known card, loadBankCards fills the row asynchronously and redraws; otherwise
        // the earlier card and list are copied onto the new bank row at once.
        if (hasBankPay) {
            // 填充网银支付的银行卡
            if (selectedBank == null) {
                loadBankCards();
            } else {
                CheckOutBean.SettlementTypeItem item = payChannelList.get(bankIndex);
                item.bankInfoListBean = selectedBank;
                item.bankInfoList = bankInfoList;
                item.icon = item.bankInfoListBean.bankIconUrl;
                updateView();
            }
        } else {
            updateView();
        }
    }

    /**
     * Orders by localGroupType ascending; the sorted values are only 3 and 4, so the subtraction
     * cannot overflow.
     */
    private static int compareGroupType(CheckOutBean.SettlementTypeItem item1, CheckOutBean.SettlementTypeItem item2) {
        return item1.localGroupType - item2.localGroupType;
    }

    /**
     * 展示没有可用支付方式时的信息
     */
    private void showNoPayChannel() {

        // Relies on setCheckOut having stored the order; shows zero payable amounts but still
        // offers the pay button.
        getView().setOrderAmount(checkOut.orderInfo.orderAmount);
        getView().showAmount(false, 0, 0, "", "支付");
        getView().showPayButton();
        getView().hideProgress();
    }
}
