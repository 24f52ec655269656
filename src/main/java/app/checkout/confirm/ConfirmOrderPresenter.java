/*
 * Drives the single-item order confirmation screen. requestConfirmInfo, or loadOrderInfo for
 * points goods, stores the SKU and then starts independent requests for the pre-order, default
 * address, goods info, giveaways and recommendations, each callback pushing its own part to
 * ConfirmOrderView. Coupon and freight-ticket choices from the dialogs are kept in fields, and
 * every change recomputes the payable amount from the cached pre-order through showPrice. The
 * dialogs do nothing until a pre-order has arrived, because they return while preOrder is null.
 * submitOrder sends the stored SKU, address, coupon and ticket ids and opens the checkout screen
 * with the returned order number.
 */
package app.checkout.confirm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.mynet.BaseRequestAgent;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.base.BasePresenter;
import com.elnetro.norronia.checkout.mall.entrance.CheckoutFromMallActivity;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderScResponse;
import com.elnetro.norronia.model.bean.response.CreateOrderResponse;
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse;
import com.elnetro.norronia.model.bean.response.OrderDetailResponse;
import com.elnetro.norronia.model.bean.response.PreOrderResponse;
import com.elnetro.norronia.model.bean.response.SkuInfo;
import com.elnetro.norronia.widget.emptyview.CommonLoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.MallApi;
import app.common.UserManager;
import events.SelectTimeEvent;

/**
 * 单品确认订单页（普通商品与积分商品）：预下单价格、优惠券、运费券、收货地址与提交订单。
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {

    /**
     * Fixed at construction and passed unchanged to the submit request.
     */
    private final String travelId;
    /**
     * Stays "SC" on the loadOrderInfo path; requestConfirmInfo overwrites it.
     */
    private String systemCode = "SC";
    /**
     * Set by either entry method; requestPreOrder dereferences it, so one of them must run first.
     */
    private SkuInfo skuInfo;
    /**
     * Sent as an empty list on submit when null.
     */
    private ArrayList<String> valueAddList;
    /**
     * Passed to the pre-order request; when non-null it also skips the recommendation fetch.
     */
    private ArrayList<String> recommendSkus;
    /**
     * Null blocks submitOrder, and while null each requestConfirmInfo call fetches the address
     * list again.
     */
    private AddressListResponse address;
    /**
     * Latest pre-order data; null before the first success or when the response carried no data.
     */
    private PreOrderResponse preOrder;
    /**
     * Its price string is read as a yuan amount in showPrice.
     */
    private PreOrderResponse.CardListBean coupon;
    /**
     * When set, the whole freight is taken off the payable amount.
     */
    private PreOrderResponse.CardListBean freightTicket;
    private CreateOrderResponse.ValueAddItem valueAddItem;
    private SelectTimeEvent selectTime;
    private boolean openMember;
    private boolean needRecommendGoods;
    /** 积分兑换（exchangeJfGoods）不带优惠券和运费券，积分商品不选券 */
    private boolean exchange;

    public ConfirmOrderPresenter(ConfirmOrderView view, String travelId) {
        super(view);
        this.travelId = travelId;
    }

    /**
     * 积分商品：mode "1" 纯积分，"2" 积分加现金
     */
    public void loadOrderInfo(Context context, String skuCode, String quantity, String mode) {
        // Set before the pre-order request so showPrice hides the ticket row and the dialogs stay
        // closed; nothing in this class resets it.
        exchange = true;
        // An empty quantity defaults to 1; a non-numeric one makes parseInt throw
        // NumberFormatException.
        int count = TextUtils.isEmpty(quantity) ? 1 : Integer.parseInt(quantity);
        skuInfo = new SkuInfo(count, skuCode);
        requestPreOrder(context);
    }

    public void requestConfirmInfo(Context context, String systemCode, String userId, String phone, SkuInfo skuInfo,
                                   ArrayList<String> valueAddList, ArrayList<String> giveawayList, String liveChannelId,
                                   ArrayList<String> recommendSkus) {
        // The fields are stored before requestPreOrder because that request reads skuInfo and
        // recommendSkus.
        this.systemCode = systemCode;
        this.skuInfo = skuInfo;
        this.valueAddList = valueAddList;
        this.recommendSkus = recommendSkus;
        requestPreOrder(context);
        // Once an address is chosen, later calls keep it instead of refetching.
        if (address == null) {
            MallApi.getAddressList(context, userId, "5", new BaseRequestAgent.ResponseListener<AddressListResponse>() {
                @Override
                public void onSuccess(AddressListResponse response) {
                    if (getView() == null || response.data == null || response.data.isEmpty()) {
                        return;
                    }
                    // Starts from the first entry, and the loop keeps the last one marked "1"; for
                    // isDefault values "0","1","1" the third entry is chosen.
                    AddressListResponse chosen = response.data.get(0);
                    for (AddressListResponse item : response.data) {
                        if ("1".equals(item.isDefault)) {
                            chosen = item;
                        }
                    }
                    // Goes through setAddress so the view is updated too.
                    setAddress(chosen);
                }

                @Override
                public void onError(BaseBean error) {
                    CommonLoadingView.showErrorToast(error);
                }
            });
        }
        List<String> skus = new ArrayList<>();
        skus.add(skuInfo.skuCode);
        // 带了礼品或增值服务时页面不取商品信息，由这里取
        boolean hasGiveaways = giveawayList != null && !giveawayList.isEmpty();
        // && binds tighter than ||, so this reads hasGiveaways || (valueAddList non-null and
        // non-empty).
        if (hasGiveaways || valueAddList != null && !valueAddList.isEmpty()) {
            requestGoodsInfo(getView().getAct(), skus);
        }
        if (hasGiveaways) {
            requestGiveaways(context, giveawayList);
        }
        // 加购推荐只取一次（同购物车确认页）：勾选后再取，页面会把勾选复位
        if (recommendSkus != null) {
            // The requests above have already been started; only the recommendation fetch is
            // skipped.
            return;
        }
        MallApi.getRecommendConfirmGoods(context, skus, new BaseRequestAgent.ResponseListener<ConfirmOrderRecommendGoodsResponse>() {
            @Override
            public void onSuccess(ConfirmOrderRecommendGoodsResponse response) {
                if (getView() != null && response.data != null) {
                    getView().showRecommendGoods(response.data);
                }
            }

            // Failures here are silent; the recommendation section just does not appear.
            @Override
            public void onError(BaseBean error) {
            }
        });
    }

    /** 礼品清单：按传入的顺序取各赠品的商品信息，数量同所买商品 */
    private void requestGiveaways(Context context, List<String> giveawayList) {
        // Slots are filled by index, so the list keeps the input order whatever order the
        // responses come back in.
        final CreateOrderResponse.GiveawayInfo[] giveaways = new CreateOrderResponse.GiveawayInfo[giveawayList.size()];
        for (int i = 0; i < giveaways.length; i++) {
            final int index = i;
            MallApi.getGoodsBaseInfo(context, giveawayList.get(i), null, new BaseRequestAgent.ResponseListener<GoodsBaseInfoResponse>() {
                @Override
                public void onSuccess(GoodsBaseInfoResponse response) {
                    GoodsBaseInfoResponse.SkuInfoBean info = response.data.skuInfo;
                    CreateOrderResponse.GiveawayInfo giveaway = new CreateOrderResponse.GiveawayInfo();
                    giveaway.name = info.name;
                    giveaway.salePrice = info.salePrice;
                    giveaway.src = info.src;
                    // A slash is appended to srcIp here, unlike the SKU copy in requestGoodsInfo.
                    giveaway.srcIp = info.srcIp + "/";
                    // Uses the purchased quantity as it stands when the response arrives.
                    giveaway.quantity = String.valueOf(skuInfo.quantity);
                    giveaway.goodsSpecs = new ArrayList<>();
                    giveaways[index] = giveaway;
                    // Shown only once every slot is filled; with three giveaways answering in the
                    // order 2, 0, 1, only the third callback shows the list, and one failed
                    // request leaves a null slot so the list is never shown.
                    if (getView() != null && !Arrays.asList(giveaways).contains(null)) {
                        getView().showGiveaways(Arrays.asList(giveaways));
                    }
                }

                @Override
                public void onError(BaseBean error) {
                    CommonLoadingView.showErrorToast(error);
                }
            });
        }
    }

    private void requestPreOrder(Context context) {
        MallApi.getPreOrder(context, skuInfo.skuCode, skuInfo.quantity, recommendSkus, new BaseRequestAgent.ResponseListener<PreOrderResponse>() {
            @Override
            public void onSuccess(PreOrderResponse response) {
                if (getView() == null) {
                    return;
                }
                preOrder = response.data;
                // Loading is hidden before the null check so the empty state does not sit under a
                // spinner.
                getView().hideLoading2();
                if (preOrder == null) {
                    getView().showEmptyState();
                    return;
                }
                getView().refreshOrder();
                // 预下单不返回配送/安装时间，时间行隐藏
                getView().showOrderState(false, null, null, false, null, null);
                showPrice();
            }

            @Override
            public void onError(BaseBean error) {
                if (getView() != null) {
                    getView().hideLoading2();
                    getView().showError(error.message);
                    getView().showEmptyState();
                }
            }
        });
    }

    /**
     * 应付 = 预下单应付 - 优惠券 - 运费券减免的运费；预下单的金额以分计，券面额以元计
     */
    private void showPrice() {
        if (preOrder == null || getView() == null) {
            return;
        }
        // freightPrice is in cents: 1250 becomes 12.5.
        double freight = preOrder.freightPrice / 100d;
        double discount = coupon == null ? 0 : Double.parseDouble(coupon.price);
        // A selected ticket waives the full freight rather than a fixed amount.
        double freightOff = freightTicket == null ? 0 : freight;
        // Only the price is copied; passing null clears the coupon row.
        CreateOrderResponse.CardListBean card = null;
        if (coupon != null) {
            card = new CreateOrderResponse.CardListBean();
            card.price = coupon.price;
        }
        getView().showCard(card);
        getView().showBalance(freight - freightOff);
        // The ticket row appears only for non-exchange orders that have freight above zero and at
        // least one ticket.
        boolean hasTickets = !exchange && freight > 0 && preOrder.freightTicketList != null && !preOrder.freightTicketList.isEmpty();
        getView().showPriceDetail(hasTickets, freightTicket == null, freightTicket == null ? "选择运费券" : freightTicket.name, freightOff);
        // With payPrice 10000, coupon "20" and a ticket over freight 1250: 100 - 20 - 12.5 = 67.5;
        // a coupon larger than the total is clamped to 0.
        getView().showTotalPrice(Math.max(0, preOrder.payPrice / 100d - discount - freightOff));
    }

    public void requestGoodsInfo(Activity activity, List<String> skus) {
        // One request per SKU, and each response is shown on its own as it arrives.
        for (String skuCode : skus) {
            MallApi.getGoodsBaseInfo(activity, skuCode, null, new BaseRequestAgent.ResponseListener<GoodsBaseInfoResponse>() {
                @Override
                public void onSuccess(GoodsBaseInfoResponse response) {
                    if (getView() == null || response.data == null || response.data.skuInfo == null) {
                        return;
                    }
                    GoodsBaseInfoResponse.SkuInfoBean info = response.data.skuInfo;
                    // Falls back to 1 when no SKU has been stored yet.
                    int quantity = skuInfo == null ? 1 : skuInfo.quantity;
                    // salePrice "20.5" with quantity 2 gives 41.0, stored as the string "41.0".
                    double total = Double.parseDouble(info.salePrice) * quantity;
                    OrderDetailResponse.SkuInfoBean sku = new OrderDetailResponse.SkuInfoBean();
                    sku.skuCode = info.skuCode;
                    sku.name = info.name;
                    sku.src = info.src;
                    sku.srcIp = info.srcIp;
                    sku.salePrice = info.salePrice;
                    sku.quantity = String.valueOf(quantity);
                    sku.totalPrice = String.valueOf(total);
                    // 第二个参数是会员减免，这里没有
                    getView().showSkuPrice(sku, 0);
                }

                @Override
                public void onError(BaseBean error) {
                    if (getView() != null) {
                        getView().showError(error.message);
                    }
                }
            });
        }
    }

    /**
     * Also called from the address request above, so the view refreshes on both paths.
     */
    public void setAddress(AddressListResponse address) {
        this.address = address;
        if (getView() != null) {
            getView().showAddressList(address);
        }
    }

    public void onCouponClick() {
        selectCoupon();
    }

    public void selectCoupon() {
        if (exchange || preOrder == null || preOrder.couponList == null || getView() == null) {
            return;
        }
        // Picking a card replaces the coupon and recomputes the price; -1 is passed as the
        // selection when nothing is chosen yet.
        new PreOrderCouponDialog(getView().getAct(), preOrder.couponList, card -> {
            coupon = card;
            showPrice();
        }).showSelected(coupon == null ? -1 : coupon.id);
    }

    public void onFreightReduceClick() {
        showFreightReduceDetail();
    }

    public void showFreightReduceDetail() {
        if (exchange || preOrder == null || preOrder.freightTicketList == null || getView() == null) {
            return;
        }
        // The ticket cards are converted to the dialog's item type, keeping only id, name and
        // enable.
        List<CreateOrderResponse.FreightItem> items = new ArrayList<>();
        for (PreOrderResponse.CardListBean card : preOrder.freightTicketList) {
            CreateOrderResponse.FreightItem item = new CreateOrderResponse.FreightItem();
            item.id = card.id;
            item.name = card.name;
            item.enable = card.enable;
            items.add(item);
        }
        new FreightCouponDialog(getView().getAct(), items, item -> {
            // The chosen item is matched back by id; if no card matches, the previous ticket
            // stays.
            for (PreOrderResponse.CardListBean card : preOrder.freightTicketList) {
                if (card.id == item.id) {
                    freightTicket = card;
                }
            }
            showPrice();
        }).showSelected(freightTicket == null ? -1 : freightTicket.id);
    }

    public void onApplicationClick() {
        selectDeliveryTime();
    }

    /**
     * 配送/安装时间行只在有可选时间时显示；预下单不返回时间，故这里只提示
     */
    public void selectDeliveryTime() {
        if (getView() != null) {
            getView().showTip("暂无可选的配送时间");
        }
    }

    public void onSelectTime(SelectTimeEvent event) {
        setSelectTime(event);
    }

    public void setSelectTime(SelectTimeEvent event) {
        this.selectTime = event;
    }

    public void selectValueAddItem(CreateOrderResponse.ValueAddItem item) {
        this.valueAddItem = item;
    }

    public void setOpenMember(boolean openMember) {
        this.openMember = openMember;
    }

    public void setMembershipChecked(boolean checked) {
        setOpenMember(checked);
    }

    public void setNeedRecommendGoods(boolean needRecommendGoods) {
        this.needRecommendGoods = needRecommendGoods;
    }

    public void submitOrder(String remark, String totalPrice, ArrayList<String> giveawayList, String liveChannelId,
                            ArrayList<String> recommendSkus) {
        // Without an attached view the click is ignored.
        if (getView() == null) {
            return;
        }
        if (address == null) {
            getView().showMessage("请选择收货地址");
            return;
        }
        // Captured before the request so the success callback can launch the checkout screen.
        final Activity activity = getView().getAct();
        UserManager user = UserManager.getInstance();
        // Missing coupon or ticket ids are sent as null, and giveaways are joined with commas, so
        // ["A","B"] becomes "A,B"; recommendSkus here comes from the parameter, not from the
        // stored field.
        MallApi.submitConfirmOrderWithPickup(activity, systemCode, coupon == null ? null : coupon.id, user.getUserId(), -1, address, -1,
                skuInfo, remark, user.getNickName(), user.getMobile(), valueAddList == null ? new ArrayList<>() : valueAddList,
                freightTicket == null ? null : freightTicket.id, liveChannelId, travelId,
                giveawayList == null ? null : TextUtils.join(",", giveawayList), null, null, null, null, recommendSkus,
                new BaseRequestAgent.ResponseListener<ConfirmOrderScResponse>() {
                    @Override
                    public void onSuccess(ConfirmOrderScResponse response) {
                        // The order number is handed to the checkout screen only while the view is
                        // still attached.
                        if (getView() != null) {
                            CheckoutFromMallActivity.launch(activity, response.data.orderNo);
                        }
                    }

                    @Override
                    public void onError(BaseBean error) {
                        CommonLoadingView.showErrorToast(error);
                    }
                });
    }
}
