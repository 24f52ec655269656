/*
 * Builds every mall request the same way: each public method names its endpoint and lists its
 * fields as alternating key and value arguments to post. Post packs them into an ordered map and
 * hands it to BaseRequestAgent.post, together with the type to parse the reply into. The caller's
 * ResponseListener receives the parsed result; the class keeps no state between calls and neither
 * waits nor retries. Object arguments such as an address or a SkuInfo are flattened into plain
 * fields before sending. Only checkAppUpgrade and uploadFiles bypass post.
 */
package app.api;

import android.content.Context;

import app.network.AppUrls;

import com.android.volley.mynet.BaseRequestAgent;
import com.android.volley.mynet.BaseRequestAgent.ResponseListener;
import com.android.volley.mynet.BaseRequestAgent.ResponseProgressListerer;
import com.elnetro.app.data.BaseBean;
import com.elnetro.norronia.ad.data.AdResponse;
import com.elnetro.norronia.ad.data.AdResponses;
import com.elnetro.norronia.auth.data.AuthAgreementResponse;
import com.elnetro.norronia.auth.data.AuthQueryPPMResponse;
import com.elnetro.norronia.checkout.data.CheckOutBean;
import com.elnetro.norronia.checkout.data.CheckoutConfirmOrderResponse;
import com.elnetro.norronia.checkout.data.CheckoutGetPayResultResponse;
import com.elnetro.norronia.model.bean.response.ExtPayInitResponse;
import com.elnetro.norronia.checkout.data.CheckoutSingResponse;
import com.elnetro.norronia.main.data.CouponPreviewData;
import com.elnetro.norronia.main.data.ShoppingCarConfirmOrderData;
import com.elnetro.norronia.main.data.ShoppingCarCreateOrderData;
import com.elnetro.norronia.main.data.ShoppingCarResponse;
import com.elnetro.norronia.model.bean.response.AddressListResponse;
import com.elnetro.norronia.model.bean.response.CreateReserveOrderResponse;
import com.elnetro.norronia.model.bean.response.ReserveRecordResponse;
import com.elnetro.norronia.model.bean.response.ApkUgradeResponse;
import com.elnetro.norronia.model.bean.response.BankCardListResponse;
import com.elnetro.norronia.model.bean.response.CollectionResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderRecommendGoodsResponse;
import com.elnetro.norronia.model.bean.response.ConfirmOrderScResponse;
import com.elnetro.norronia.model.bean.response.ControlResponse;
import com.elnetro.norronia.model.bean.response.CouponList20Response;
import com.elnetro.norronia.model.bean.response.CouponReceiveBean;
import com.elnetro.norronia.model.bean.response.ExchangeJfGoodsResponse;
import com.elnetro.norronia.model.bean.response.GoodsBaseInfoResponse;
import com.elnetro.norronia.model.bean.response.GoodsDetailResponse;
import com.elnetro.norronia.model.bean.response.GoodsSearchResponse;
import com.elnetro.norronia.model.bean.response.GoodsUpdateTimeResponse;
import com.elnetro.norronia.model.bean.response.HandlerMarketWindowBean;
import com.elnetro.norronia.model.bean.response.HomeParam;
import com.elnetro.norronia.model.bean.response.IndexResponseNew;
import com.elnetro.norronia.model.bean.response.JFSkuIntroductionResponse;
import com.elnetro.norronia.model.bean.response.LoginResponse;
import com.elnetro.norronia.model.bean.response.LogisticsDetail;
import com.elnetro.norronia.model.bean.response.MarketCouponWindowBean;
import com.elnetro.norronia.model.bean.response.MessageListResponse;
import com.elnetro.norronia.model.bean.response.NotifyRecommendSwitchResponse;
import com.elnetro.norronia.model.bean.response.OrderListResponseNew;
import com.elnetro.norronia.model.bean.response.OrderNumInfo;
import com.elnetro.norronia.model.bean.response.OrderTraceAfterResponse;
import com.elnetro.norronia.model.bean.response.OrderTraceResponse;
import com.elnetro.norronia.model.bean.response.PickUpAddressListResponse;
import com.elnetro.norronia.model.bean.response.PickUpRecordResponse;
import com.elnetro.norronia.model.bean.response.PreOrderResponse;
import com.elnetro.norronia.model.bean.response.ReturnGoodsDetailResponse;
import com.elnetro.norronia.model.bean.response.SeckillGoodsResponse;
import com.elnetro.norronia.model.bean.response.ShopTypesBean;
import com.elnetro.norronia.model.bean.response.ShoppingCouponListBean;
import com.elnetro.norronia.model.bean.response.SkuInfo;
import com.elnetro.norronia.model.bean.response.SkuIntroductionResponse;
import com.elnetro.norronia.model.bean.response.UploadFilesResponse;
import com.elnetro.norronia.model.bean.response.UrlResponse;
import com.elnetro.norronia.model.bean.response.UserBasisInfo;
import com.elnetro.norronia.model.bean.response.UserJfResponse;
import com.elnetro.norronia.model.bean.response.VdiStatusResponse;
import com.elnetro.norronia.shopping.data.RecommendGoodsResponse;
import com.elnetro.norronia.shopping.data.ShoppingDetailResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城接口：每个方法对应一个接口，地址为 AppUrls.sampleApi + 方法名，参数以同名 JSON 字段 POST。
 * context 参数仅为调用方传入，可为 null。
 */
public class MallApi {

    /** keyValues 依次为字段名与值 */
    private static <T extends BaseBean> void post(String method, Type beanType, ResponseListener<T> listener, Object... keyValues) {
        // A LinkedHashMap keeps the fields in argument order. A repeated key keeps its first
        // position but takes the later value, and null values are stored as given.
        Map<String, Object> params = new LinkedHashMap<>();
        // Steps by pairs and runs only while a full pair remains, so a trailing key without a
        // value is dropped: ("a", 1, "b") yields {a=1}. Each even-indexed argument must be a
        // String, or the cast throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        // The endpoint is the method string appended to AppUrls.sampleApi, so changing that string
        // changes the address called, letter case included.
        BaseRequestAgent.post(AppUrls.sampleApi + method, params, beanType, listener);
    }

    // ---------- 首页与商品 ----------

    public static void getHomeParam(Context context, int type, ResponseListener<HomeParam> listener) {
        // The int is boxed to an Integer as it enters the varargs array; every primitive argument
        // in this class is boxed the same way.
        post("getHomeParam", HomeParam.class, listener, "type", type);
    }

    public static void getIndexHome(Context context, int type, String indexParams, String changeFactor, ResponseListener<IndexResponseNew> listener) {
        // Three fields in this order: type, indexParams, changeFactor. Null strings are still put
        // into the map under their keys.
        post("getIndexHome", IndexResponseNew.class, listener, "type", type, "indexParams", indexParams, "changeFactor", changeFactor);
    }

    public static void getSeckillGoods(Context context, String proSkuNum, ResponseListener<SeckillGoodsResponse> listener) {
        // A single field, sent unchanged under the same key.
        post("getSeckillGoods", SeckillGoodsResponse.class, listener, "proSkuNum", proSkuNum);
    }

    public static void searchGoodsSynthesize(Context context, int pageNum, String skuNum, String skuCodes, String skuListCode,
                                             boolean isCDT00023, int channel, ResponseListener<GoodsSearchResponse> listener) {
        // isCDT00023 goes as a boolean under its own name, alongside the paging and sku filters.
        post("searchGoodsSynthesize", GoodsSearchResponse.class, listener, "pageNum", pageNum, "skuNum", skuNum, "skuCodes", skuCodes,
                "skuListCode", skuListCode, "isCDT00023", isCDT00023, "channel", channel);
    }

    public static void searchGoodsList(Context context, int type, String skuCode, int pageNum, String pageSize, String sort,
                                       boolean desc, int channel, ResponseListener<GoodsSearchResponse> listener) {
        // pageSize is a String here while pageNum is an int, so the two enter the map as different
        // types; desc is a boolean.
        post("searchGoodsList", GoodsSearchResponse.class, listener, "type", type, "skuCode", skuCode, "pageNum", pageNum,
                "pageSize", pageSize, "sort", sort, "desc", desc, "channel", channel);
    }

    /** 商品分类：parentId 为 0 时是一级分类，否则是该分类的子分类（各带自己的 child） */
    public static void getShopTypes(Context context, String shopCityCode, long parentId, ResponseListener<ShopTypesBean> listener) {
        // parentId is a primitive long, so it is always present in the map and can never be sent
        // as null.
        post("getShopTypes", ShopTypesBean.class, listener, "shopCityCode", shopCityCode, "parentId", parentId);
    }

    public static void getSkuIntroduction(Context context, String token, String channel, String skuCode, ResponseListener<SkuIntroductionResponse> listener) {
        // The token travels as an ordinary body field; post adds no credentials of its own.
        post("getSkuIntroduction", SkuIntroductionResponse.class, listener, "token", token, "channel", channel, "skuCode", skuCode);
    }

    public static void getGoodsUpdateTime(Context context, String skuCode, ResponseListener<GoodsUpdateTimeResponse> listener) {
        // Sends skuCode alone and parses into GoodsUpdateTimeResponse.
        post("getGoodsUpdateTime", GoodsUpdateTimeResponse.class, listener, "skuCode", skuCode);
    }

    public static void getGoodsBaseInfo(Context context, String skuCode, String lastModify, ResponseListener<GoodsBaseInfoResponse> listener) {
        // lastModify is a String passed through unchanged, next to skuCode.
        post("getGoodsBaseInfo", GoodsBaseInfoResponse.class, listener, "skuCode", skuCode, "lastModify", lastModify);
    }

    public static void getGoodsDetail(Context context, String skuCode, ResponseListener<GoodsDetailResponse> listener) {
        post("getGoodsDetail", GoodsDetailResponse.class, listener, "skuCode", skuCode);
    }

    public static void getRecommendGoods(Context context, String scene, int pageNum, int pageSize, String skuCode, ResponseListener<RecommendGoodsResponse> listener) {
        // Unlike searchGoodsList, pageNum and pageSize are both ints here.
        post("getRecommendGoods", RecommendGoodsResponse.class, listener, "scene", scene, "pageNum", pageNum, "pageSize", pageSize, "skuCode", skuCode);
    }

    public static void getRecommendConfirmGoods(Context context, List<String> skuCodes, ResponseListener<ConfirmOrderRecommendGoodsResponse> listener) {
        // The whole list goes into the map as one value under skuCodes, not as one field per code.
        post("getRecommendConfirmGoods", ConfirmOrderRecommendGoodsResponse.class, listener, "skuCodes", skuCodes);
    }

    /** 按优惠券与收货地址计算商品价格，data 为价格 */
    public static <T extends BaseBean> void updateDeliveryLocation(Context context, String couponCode, String skuCode, String lastModify,
                                                                   String desDetailCode, String cardId, int cardCount, String userAddressId,
                                                                   String desDetailTailCode, ResponseListener<T> listener) {
        // Generic in T, yet the reply type handed to the parser is BaseBean.class whatever T the
        // caller picks; the same holds for every method here declared with <T extends BaseBean>.
        // cardCount is an int and always sent.
        post("updateDeliveryLocation", BaseBean.class, listener, "couponCode", couponCode, "skuCode", skuCode, "lastModify", lastModify,
                "desDetailCode", desDetailCode, "cardId", cardId, "cardCount", cardCount, "userAddressId", userAddressId,
                "desDetailTailCode", desDetailTailCode);
    }

    // ---------- 购物车 ----------

    /** 加入购物车（一件） */
    public static <T extends BaseBean> void addLiveChannelSku(Context context, String skuCode, String liveChannelId, ResponseListener<T> listener) {
        // Two fields, skuCode then liveChannelId; a null liveChannelId is still put into the map.
        post("addLiveChannelSku", BaseBean.class, listener, "skuCode", skuCode, "liveChannelId", liveChannelId);
    }

    public static void getShoppingCar(Context context, ResponseListener<ShoppingCarResponse> listener) {
        // No fields: post gets an empty keyValues array, so the map stays empty.
        post("getShoppingCar", ShoppingCarResponse.class, listener);
    }

    /** quantity 为数量的增减 */
    public static <T extends BaseBean> void updateCartQuantity(Context context, String skuCode, int quantity, ResponseListener<T> listener) {
        // quantity is a primitive int, so it is always present, 0 included.
        post("updateCartQuantity", BaseBean.class, listener, "skuCode", skuCode, "quantity", quantity);
    }

    /** 从购物车移除商品 */
    public static <T extends BaseBean> void queryGoodsStatus(Context context, List<String> skuCodes, ResponseListener<T> listener) {
        // Sends the list as one skuCodes value, the same form getCouponPreview and
        // cancelCollection use.
        post("queryGoodsStatus", BaseBean.class, listener, "skuCodes", skuCodes);
    }

    public static void getCouponPreview(Context context, List<String> skuCodes, ResponseListener<CouponPreviewData> listener) {
        post("getCouponPreview", CouponPreviewData.class, listener, "skuCodes", skuCodes);
    }

    // ---------- 订单 ----------

    public static void createShoppingCarOrder(Context context, List<String> skuCodes, Integer goodsCouponId, Integer freightCouponId,
                                              ArrayList<String> addOnSkuCodes, ResponseListener<ShoppingCarCreateOrderData> listener) {
        // goodsCouponId and freightCouponId are boxed Integers, so either can be null while its
        // key still appears in the map.
        post("createShoppingCarOrder", ShoppingCarCreateOrderData.class, listener, "skuCodes", skuCodes, "goodsCouponId", goodsCouponId,
                "freightCouponId", freightCouponId, "addOnSkuCodes", addOnSkuCodes);
    }

    public static void getShoppingCarConfirmOrder(Context context, List<String> skuCodes, AddressListResponse address, Integer goodsCouponId,
                                                  Integer freightCouponId, ArrayList<String> addOnSkuCodes, ResponseListener<ShoppingCarConfirmOrderData> listener) {
        // A null address sends addressId as null instead of throwing. Only the address id leaves
        // the object, none of its other fields.
        post("getShoppingCarConfirmOrder", ShoppingCarConfirmOrderData.class, listener, "skuCodes", skuCodes, "addressId", address == null ? null : address.id,
                "goodsCouponId", goodsCouponId, "freightCouponId", freightCouponId, "addOnSkuCodes", addOnSkuCodes);
    }

    public static void getPreOrder(Context context, String skuCode, int quantity, ResponseListener<PreOrderResponse> listener) {
        // Shorter form that passes null for addOnSkuCodes to the overload below.
        getPreOrder(context, skuCode, quantity, null, listener);
    }

    /** addOnSkuCodes: the confirm page's recommended goods bought with it, as the cart's confirm sends them */
    public static void getPreOrder(Context context, String skuCode, int quantity, ArrayList<String> addOnSkuCodes, ResponseListener<PreOrderResponse> listener) {
        // With the short overload, the addOnSkuCodes key is present but null.
        post("getPreOrder", PreOrderResponse.class, listener, "skuCode", skuCode, "quantity", quantity, "addOnSkuCodes", addOnSkuCodes);
    }

    public static void submitConfirmOrderWithPickup(Context context, String systemCode, Long couponId, String userId, int invoiceType,
                                                    AddressListResponse address, int payType, SkuInfo skuInfo, String remark, String nickName,
                                                    String mobile, ArrayList<String> valueAddList, Long freightTicketId, String liveChannelId,
                                                    String travelId, String giveawayList, String deliveryType, String pickUpPointId,
                                                    String pickupPhone, String pickUpTime, ResponseListener<ConfirmOrderScResponse> listener) {
        // Delegates with addOnSkuCodes null, so both overloads send the same twenty-one keys.
        submitConfirmOrderWithPickup(context, systemCode, couponId, userId, invoiceType, address, payType, skuInfo, remark, nickName, mobile, valueAddList,
                freightTicketId, liveChannelId, travelId, giveawayList, deliveryType, pickUpPointId, pickupPhone, pickUpTime, null, listener);
    }

    public static void submitConfirmOrderWithPickup(Context context, String systemCode, Long couponId, String userId, int invoiceType,
                                                    AddressListResponse address, int payType, SkuInfo skuInfo, String remark, String nickName,
                                                    String mobile, ArrayList<String> valueAddList, Long freightTicketId, String liveChannelId,
                                                    String travelId, String giveawayList, String deliveryType, String pickUpPointId, String pickupPhone,
                                                    String pickUpTime, ArrayList<String> addOnSkuCodes, ResponseListener<ConfirmOrderScResponse> listener) {
        // skuInfo is read without a null check, so it must be non-null; it is flattened to skuCode
        // and quantity. The address may be null and becomes addressId. couponId and
        // freightTicketId are boxed Longs that may be null.
        post("submitConfirmOrderWithPickup", ConfirmOrderScResponse.class, listener, "systemCode", systemCode, "couponId", couponId,
                "userId", userId, "invoiceType", invoiceType, "addressId", address == null ? null : address.id, "payType", payType,
                "skuCode", skuInfo.skuCode, "quantity", skuInfo.quantity, "remark", remark, "nickName", nickName, "mobile", mobile,
                "valueAddList", valueAddList, "freightTicketId", freightTicketId, "liveChannelId", liveChannelId, "travelId", travelId,
                "giveawayList", giveawayList, "deliveryType", deliveryType, "pickUpPointId", pickUpPointId, "pickupPhone", pickupPhone,
                "pickUpTime", pickUpTime, "addOnSkuCodes", addOnSkuCodes);
    }

    public static void getPickUpAddressList(Context context, String skuCode, ResponseListener<PickUpAddressListResponse> listener) {
        // Looked up by skuCode alone, with no address or location field.
        post("getPickUpAddressList", PickUpAddressListResponse.class, listener, "skuCode", skuCode);
    }

    public static void getPickUpRecord(Context context, String orderNo, ResponseListener<PickUpRecordResponse> listener) {
        post("getPickUpRecord", PickUpRecordResponse.class, listener, "orderNo", orderNo);
    }

    public static void getShoppingDetail(Context context, String orderNo, String userId, String token, ResponseListener<ShoppingDetailResponse> listener) {
        // userId and token are passed explicitly as body fields, unlike getOrderList, which sends
        // none.
        post("getShoppingDetail", ShoppingDetailResponse.class, listener, "orderNo", orderNo, "userId", userId, "token", token);
    }

    public static void getOrderNumInfo(Context context, ResponseListener<OrderNumInfo> listener) {
        // An empty field map, like getShoppingCar.
        post("getOrderNumInfo", OrderNumInfo.class, listener);
    }

    /** 我的订单：flag 0 全部，其余为订单状态，分页 */
    public static void getOrderList(Context context, int flag, int pageNum, int pageSize, ResponseListener<OrderListResponseNew> listener) {
        // flag, pageNum and pageSize are all ints, so each is always present.
        post("getOrderList", OrderListResponseNew.class, listener, "flag", flag, "pageNum", pageNum, "pageSize", pageSize);
    }

    /** 售后进度 */
    public static void getOrderTraceAfter(Context context, String orderNo, ResponseListener<OrderTraceAfterResponse> listener) {
        // Both after-sale reads, this one and getReturnGoodsDetail, take orderNo alone and differ
        // only in endpoint and reply type.
        post("getOrderTraceAfter", OrderTraceAfterResponse.class, listener, "orderNo", orderNo);
    }

    /** 售后详情 */
    public static void getReturnGoodsDetail(Context context, String orderNo, ResponseListener<ReturnGoodsDetailResponse> listener) {
        post("getReturnGoodsDetail", ReturnGoodsDetailResponse.class, listener, "orderNo", orderNo);
    }

    /** 申请退款 */
    public static <T extends BaseBean> void applyRefund(Context context, String orderNo, String skuCode, String explain, String imageUrls, ResponseListener<T> listener) {
        // imageUrls is a single String field, unlike the List fields other calls send.
        post("applyRefund", BaseBean.class, listener, "orderNo", orderNo, "skuCode", skuCode, "explain", explain, "imageUrls", imageUrls);
    }

    /** 京东售后申请：退货/换货，上门取件或寄回 */
    public static <T extends BaseBean> void submitAfterSale(Context context, String orderNo, String skuCode, String problemDesc, String imageUrls, int refundCode, int customerExpect, int pickwareType, int exchangeMode, String doorContactName, String doorContactPhone, String doorDetailAddress, String doorCity, String doorRegion, String doorProvince, String doorStreet, String exchangeDetailAddress, String exchangeCity, String exchangeRegion, String exchangeProvince, String exchangeStreet, ResponseListener<T> listener) {
        // Sends all twenty parameters as fields in declaration order. The four int codes come
        // first after the text fields, then the door contact and address parts, then the exchange
        // address parts. Any of the String parts may be null and still appear as a key.
        post("submitAfterSale", BaseBean.class, listener, "orderNo", orderNo, "skuCode", skuCode, "problemDesc", problemDesc, "imageUrls", imageUrls,
                "refundCode", refundCode, "customerExpect", customerExpect, "pickwareType", pickwareType, "exchangeMode", exchangeMode,
                "doorContactName", doorContactName, "doorContactPhone", doorContactPhone, "doorDetailAddress", doorDetailAddress, "doorCity", doorCity,
                "doorRegion", doorRegion, "doorProvince", doorProvince, "doorStreet", doorStreet, "exchangeDetailAddress", exchangeDetailAddress,
                "exchangeCity", exchangeCity, "exchangeRegion", exchangeRegion, "exchangeProvince", exchangeProvince, "exchangeStreet", exchangeStreet);
    }

    /** 填写退货物流 */
    public static <T extends BaseBean> void fillReturnLogistics(Context context, String orderNo, String company, String waybillNo, ResponseListener<T> listener) {
        // Three String fields, passed through as given.
        post("fillReturnLogistics", BaseBean.class, listener, "orderNo", orderNo, "company", company, "waybillNo", waybillNo);
    }

    /** 取消订单 */
    public static <T extends BaseBean> void queryOrderStatusByNo(Context context, String systemCode, String userId, String orderNo, String token, ResponseListener<T> listener) {
        // Same four fields in the same order as queryOrderStatusById and postOrderActionByUser;
        // only the endpoint name differs.
        post("queryOrderStatusByNo", BaseBean.class, listener, "systemCode", systemCode, "userId", userId, "orderNo", orderNo, "token", token);
    }

    /** 删除订单 */
    public static <T extends BaseBean> void queryOrderStatusById(Context context, String systemCode, String userId, String orderNo, String token, ResponseListener<T> listener) {
        post("queryOrderStatusById", BaseBean.class, listener, "systemCode", systemCode, "userId", userId, "orderNo", orderNo, "token", token);
    }

    /** 确认收货 */
    public static <T extends BaseBean> void postOrderActionByUser(Context context, String systemCode, String userId, String orderNo, String token, ResponseListener<T> listener) {
        post("postOrderActionByUser", BaseBean.class, listener, "systemCode", systemCode, "userId", userId, "orderNo", orderNo, "token", token);
    }

    // ---------- 收货地址 ----------

    public static void getAddressList(Context context, String userId, String type, ResponseListener<AddressListResponse> listener) {
        // type is a String here, sent unchanged after userId.
        post("getAddressList", AddressListResponse.class, listener, "userId", userId, "type", type);
    }

    public static <T extends BaseBean> void deleteAddress(Context context, String addressId, String userId, ResponseListener<T> listener) {
        // deleteAddress and removeAddress send identical fields, addressId then userId; only the
        // endpoint differs.
        post("deleteAddress", BaseBean.class, listener, "addressId", addressId, "userId", userId);
    }

    /** 设为默认地址 */
    public static <T extends BaseBean> void removeAddress(Context context, String addressId, String userId, ResponseListener<T> listener) {
        post("removeAddress", BaseBean.class, listener, "addressId", addressId, "userId", userId);
    }

    /** 新增或修改收货地址（id 为空时新增） */
    public static <T extends BaseBean> void saveAddress(Context context, String userId, AddressListResponse address, ResponseListener<T> listener) {
        // address is dereferenced for every field, so it must be non-null, though its id may be
        // null. Ten keys go out: userId, then nine of the address's fields in this order.
        post("saveAddress", BaseBean.class, listener, "userId", userId, "id", address.id, "custName", address.custName,
                "phone", address.phone, "province", address.province, "city", address.city, "region", address.region,
                "street", address.street, "address", address.address, "isDefault", address.isDefault);
    }

    // ---------- 优惠券 ----------

    public static void getCouponList(Context context, String fromPage, ResponseListener<CouponList20Response> listener) {
        post("getCouponList", CouponList20Response.class, listener, "fromPage", fromPage);
    }

    public static void getShoppingCoupons(Context context, String systemCode, String userId, String token, String skuCode, ResponseListener<ShoppingCouponListBean> listener) {
        // Sends the systemCode, userId and token trio that the order-status calls also send, plus
        // skuCode.
        post("getShoppingCoupons", ShoppingCouponListBean.class, listener, "systemCode", systemCode, "userId", userId, "token", token, "skuCode", skuCode);
    }

    public static void receiveCoupon(Context context, String userId, String token, String couponCode, ResponseListener<CouponReceiveBean> listener) {
        // The coupon is named by couponCode, with the user's id and token beside it.
        post("receiveCoupon", CouponReceiveBean.class, listener, "userId", userId, "token", token, "couponCode", couponCode);
    }

    // ---------- 积分 ----------

    public static void getUserJf(Context context, ResponseListener<UserJfResponse> listener) {
        post("getUserJf", UserJfResponse.class, listener);
    }

    public static void getJfSkuIntroduction(Context context, String personId, String channel, String skuCode, String type, ResponseListener<JFSkuIntroductionResponse> listener) {
        // Identifies the user by personId rather than the userId or token used elsewhere; type is
        // a String.
        post("getJfSkuIntroduction", JFSkuIntroductionResponse.class, listener, "personId", personId, "channel", channel, "skuCode", skuCode, "type", type);
    }

    /** 积分商品在收货地区的库存，data：0 有货，1 无货，2 售罄；type 0 按地址，1 按定位 */
    public static void queryJfStock(Context context, String province, String city, String region, String street, String skuCode, int type,
                                    String latitude, String longitude, ResponseListener<BaseBean<Integer>> listener) {
        // An anonymous TypeToken subclass carries BaseBean<Integer> as a full generic Type, which
        // a class literal cannot express, so the parser knows data is an Integer. latitude and
        // longitude go as Strings.
        post("queryJfStock", new TypeToken<BaseBean<Integer>>() {
        }.getType(), listener, "province", province, "city", city, "region", region, "street", street, "skuCode", skuCode,
                "type", type, "latitude", latitude, "longitude", longitude);
    }

    /** 预约抢购活动 */
    public static void createReserveOrder(Context context, String actCode, String skuCode, String skuName, String salePrice, String seasonId,
                                          ResponseListener<CreateReserveOrderResponse> listener) {
        // All five fields are Strings, salePrice included, so no number conversion happens here.
        post("createReserveOrder", CreateReserveOrderResponse.class, listener, "actCode", actCode, "skuCode", skuCode,
                "skuName", skuName, "salePrice", salePrice, "seasonId", seasonId);
    }

    /** 我的预约 */
    public static void getReserveList(Context context, ResponseListener<ReserveRecordResponse> listener) {
        post("getReserveList", ReserveRecordResponse.class, listener);
    }

    public static void exchangeJfGoods(Context context, String id, AddressListResponse address, int quantity, ResponseListener<ExchangeJfGoodsResponse> listener) {
        // Null-safe on address, like the confirm-order calls: a null address sends addressId as
        // null next to id and quantity.
        post("exchangeJfGoods", ExchangeJfGoodsResponse.class, listener, "id", id, "addressId", address == null ? null : address.id, "quantity", quantity);
    }

    // ---------- 消息 ----------

    public static void getMessageList(Context context, String pageNum, String pageSize, ResponseListener<MessageListResponse> listener) {
        // pageNum and pageSize are Strings here, unlike getOrderList's ints.
        post("getMessageList", MessageListResponse.class, listener, "pageNum", pageNum, "pageSize", pageSize);
    }

    /** 消息标为已读 */
    public static <T extends BaseBean> void getMuInfo(String muId, ResponseListener<T> listener) {
        // Takes no Context, unlike most calls, and sends muId only.
        post("getMuInfo", BaseBean.class, listener, "muId", muId);
    }

    // ---------- 收藏 ----------

    public static void getCollectionList(Context context, ResponseListener<CollectionResponse> listener) {
        post("getCollectionList", CollectionResponse.class, listener);
    }

    /** 取消收藏 */
    public static <T extends BaseBean> void cancelCollection(Context context, List<String> skuCodes, ResponseListener<T> listener) {
        // The list goes as one skuCodes value, as in queryGoodsStatus.
        post("cancelCollection", BaseBean.class, listener, "skuCodes", skuCodes);
    }

    /** 收藏置顶 */
    public static <T extends BaseBean> void topCollection(Context context, String skuCode, ResponseListener<T> listener) {
        // Acts on a single sku, where cancelCollection takes a list.
        post("topCollection", BaseBean.class, listener, "skuCode", skuCode);
    }

    // ---------- 物流与售后 ----------

    public static void getOrderTrace(Context context, String systemCode, String userId, String flowCode, String orderNo, String token, ResponseListener<OrderTraceResponse> listener) {
        // flowCode is sent between userId and orderNo, alongside the same systemCode and token
        // pair the order-status calls use.
        post("getOrderTrace", OrderTraceResponse.class, listener, "systemCode", systemCode, "userId", userId, "flowCode", flowCode, "orderNo", orderNo, "token", token);
    }

    public static void queryLogistics(Context context, String logisticsNo, String deliveryMethod, ResponseListener<LogisticsDetail> listener) {
        // Looked up by logisticsNo and deliveryMethod, not by order number.
        post("queryLogistics", LogisticsDetail.class, listener, "logisticsNo", logisticsNo, "deliveryMethod", deliveryMethod);
    }

    /** type "35" 物流页，"1" 售后页 */
    public static void getOrderUrl(String orderNo, String type, ResponseListener<UrlResponse> listener) {
        // getOrderUrl and getUrlByOrder send the same two keys and differ only in endpoint name.
        post("getOrderUrl", UrlResponse.class, listener, "orderNo", orderNo, "type", type);
    }

    public static void getUrlByOrder(String orderNo, String type, ResponseListener<UrlResponse> listener) {
        post("getUrlByOrder", UrlResponse.class, listener, "orderNo", orderNo, "type", type);
    }

    /** 撤销售后申请 */
    public static <T extends BaseBean> void queryOrderStatusByChannel(Context context, String systemCode, String orderNo, String userId, String token, ResponseListener<T> listener) {
        // Same four fields as the order-status calls, but orderNo comes before userId.
        post("queryOrderStatusByChannel", BaseBean.class, listener, "systemCode", systemCode, "orderNo", orderNo, "userId", userId, "token", token);
    }

    // ---------- 个人信息 ----------

    public static void getUserBasisInfo(Context context, ResponseListener<UserBasisInfo> listener) {
        post("getUserBasisInfo", UserBasisInfo.class, listener);
    }

    /** multipart 上传，每个文件一个 name 部分 */
    public static void uploadFiles(String name, ArrayList<String> filePaths, String token, ResponseProgressListerer<UploadFilesResponse> listener) {
        // The upload path takes String-only form fields, so the token is the single field put
        // here.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("token", token);
        // Bypasses post because the upload takes file paths and String fields rather than an
        // Object map. The endpoint name is still appended to AppUrls.sampleApi.
        BaseRequestAgent.upload(AppUrls.sampleApi + "uploadFiles", name, filePaths, fields, UploadFilesResponse.class, listener);
    }

    public static <T extends BaseBean> void uploadAvatar(Context context, String avatarUrl, ResponseListener<T> listener) {
        // Only the avatarUrl String is sent; no file goes with it.
        post("uploadAvatar", BaseBean.class, listener, "avatarUrl", avatarUrl);
    }

    // ---------- 登录 ----------

    public static <T extends BaseBean> void sendSmsCode(Context context, String phone, String codeType, ResponseListener<T> listener) {
        // phone and codeType are both Strings passed through; the reply is parsed as a plain
        // BaseBean.
        post("sendSmsCode", BaseBean.class, listener, "phone", phone, "codeType", codeType);
    }

    public static void loginBySms(Context context, String phone, String smsCode, String inviteCode, String riskInfo, String authCode, ResponseListener<LoginResponse> listener) {
        // Five fields; inviteCode, riskInfo and authCode may be null and still appear as keys.
        post("loginBySms", LoginResponse.class, listener, "phone", phone, "smsCode", smsCode, "inviteCode", inviteCode, "riskInfo", riskInfo, "authCode", authCode);
    }

    public static void loginByToken(Context context, String loginToken, String inviteCode, String riskInfo, String authCode, ResponseListener<LoginResponse> listener) {
        // Same trailing three fields as loginBySms, with loginToken in place of phone and smsCode.
        post("loginByToken", LoginResponse.class, listener, "loginToken", loginToken, "inviteCode", inviteCode, "riskInfo", riskInfo, "authCode", authCode);
    }

    public static void loginByUser(Context context, String account, String password, ResponseListener<LoginResponse> listener) {
        // Only account and password are sent, without the riskInfo or authCode the other logins
        // include.
        post("loginByUser", LoginResponse.class, listener, "account", account, "password", password);
    }

    public static void getAuthAgreement(Context context, String type, ResponseListener<AuthAgreementResponse> listener) {
        post("getAuthAgreement", AuthAgreementResponse.class, listener, "type", type);
    }

    /** data 为验证通过后的凭证 */
    public static <T extends BaseBean> void verifyPhoneCode(Context context, String phone, String smsCode, ResponseListener<T> listener) {
        // Same phone and smsCode pair as loginBySms, sent to a separate endpoint.
        post("verifyPhoneCode", BaseBean.class, listener, "phone", phone, "smsCode", smsCode);
    }

    /** 设置交易密码（payPwd 为编码后的密码）；verifyToken 为 verifyPhoneCode 的凭证，为空时设置当前登录用户的 */
    public static <T extends BaseBean> void setPayPassword(Context context, String phone, String verifyToken, String payPwd, ResponseListener<T> listener) {
        // payPwd goes out exactly as the caller gives it; this method does no encoding.
        post("setPayPassword", BaseBean.class, listener, "phone", phone, "verifyToken", verifyToken, "payPwd", payPwd);
    }

    public static void getVdiStatus(ResponseListener<VdiStatusResponse> listener) {
        // Takes neither a Context nor any fields.
        post("getVdiStatus", VdiStatusResponse.class, listener);
    }

    public static void getCaptchaImage(Context context, String sessionId, String appId, String userAgent, ResponseListener<BaseBean<String>> listener) {
        // TypeToken again, here so data parses as a String; userAgent is sent as a body field.
        post("getCaptchaImage", new TypeToken<BaseBean<String>>() {
        }.getType(), listener, "sessionId", sessionId, "appId", appId, "userAgent", userAgent);
    }

    // ---------- 支付 ----------

    public static void getCheckoutBean(Context context, String orderNo, String bizType, ResponseListener<CheckOutBean> listener) {
        // getCheckoutBean starts from an existing orderNo, getCheckoutBeanBySku from a sku and an
        // int quantity; both send bizType and return CheckOutBean.
        post("getCheckoutBean", CheckOutBean.class, listener, "orderNo", orderNo, "bizType", bizType);
    }

    public static void getCheckoutBeanBySku(Context context, String skuCode, int quantity, String bizType, ResponseListener<CheckOutBean> listener) {
        post("getCheckoutBeanBySku", CheckOutBean.class, listener, "skuCode", skuCode, "quantity", quantity, "bizType", bizType);
    }

    public static void getBankCards(Context context, String userId, ResponseListener<BankCardListResponse> listener) {
        post("getBankCards", BankCardListResponse.class, listener, "userId", userId);
    }

    public static void confirmCheckout(Context context, String orderNo, String payChannel, String bizType, ResponseListener<CheckoutConfirmOrderResponse> listener) {
        // confirmCheckout and confirmCheckoutOrder share orderNo, payChannel and bizType. The
        // latter adds bankCardId as an int, so it is always sent, 0 included.
        post("confirmCheckout", CheckoutConfirmOrderResponse.class, listener, "orderNo", orderNo, "payChannel", payChannel, "bizType", bizType);
    }

    public static void confirmCheckoutOrder(Context context, String orderNo, String payChannel, int bankCardId, String bizType, ResponseListener<CheckoutConfirmOrderResponse> listener) {
        post("confirmCheckoutOrder", CheckoutConfirmOrderResponse.class, listener, "orderNo", orderNo, "payChannel", payChannel, "bankCardId", bankCardId, "bizType", bizType);
    }

    /** 校验短信验证码（smsCode）或交易密码（payPwd） */
    /** The cashier of an order: type 1 pays its deposit, other types the whole order. */
    public static void extPayInit(Context context, String orderNo, int type, ResponseListener<ExtPayInitResponse> listener) {
        // Only orderNo and the int type are sent.
        post("extPayInit", ExtPayInitResponse.class, listener, "orderNo", orderNo, "type", type);
    }

    /** The pay state of an order (CheckoutGetPayResultResponse.payStatus: 0 not paid, 1 paid, 2 closed). */
    public static void getPayResult(Context context, String orderNo, ResponseListener<CheckoutGetPayResultResponse> listener) {
        // Sends orderNo alone and makes one request per call; nothing here repeats it.
        post("getPayResult", CheckoutGetPayResultResponse.class, listener, "orderNo", orderNo);
    }

    public static void confirmPayPwdCheckout(Context context, String orderNo, String smsCode, String payPwd, String bizType, ResponseListener<CheckoutConfirmOrderResponse> listener) {
        // smsCode and payPwd are both keys in every request, so a caller using one of them can
        // pass null for the other.
        post("confirmPayPwdCheckout", CheckoutConfirmOrderResponse.class, listener, "orderNo", orderNo, "smsCode", smsCode, "payPwd", payPwd, "bizType", bizType);
    }

    public static <T extends BaseBean> void payOrder(Context context, String orderNo, String outPaymentRouter, ResponseListener<T> listener) {
        post("payOrder", BaseBean.class, listener, "orderNo", orderNo, "outPaymentRouter", outPaymentRouter);
    }

    public static void signInstallment(Context context, String orderNo, String payType, String downPaymentType, String downPaymentAmount,
                                       int installmentNum, String methodRouter, ResponseListener<CheckoutSingResponse> listener) {
        // downPaymentAmount is a String while installmentNum is an int, so the amount is not
        // converted here.
        post("signInstallment", CheckoutSingResponse.class, listener, "orderNo", orderNo, "payType", payType, "downPaymentType", downPaymentType,
                "downPaymentAmount", downPaymentAmount, "installmentNum", installmentNum, "methodRouter", methodRouter);
    }

    public static void queryAuthPpm(Context context, String outOrderId, ResponseListener<AuthQueryPPMResponse> listener) {
        // Keyed by outOrderId rather than orderNo.
        post("queryAuthPpm", AuthQueryPPMResponse.class, listener, "outOrderId", outOrderId);
    }

    // ---------- 广告与营销 ----------

    public static void getAds(Context context, String type, ResponseListener<AdResponses> listener) {
        post("getAds", AdResponses.class, listener, "type", type);
    }

    public static void getAdDetail(Context context, String codeId, String tabCode, ResponseListener<AdResponse> listener) {
        // Two String keys, codeId then tabCode.
        post("getAdDetail", AdResponse.class, listener, "codeId", codeId, "tabCode", tabCode);
    }

    /** 广告的点击与关闭 */
    public static <T extends BaseBean> void exchangeCoupon(Context context, String codeId, ResponseListener<T> listener) {
        // Sends codeId only, the same key getAdDetail uses.
        post("exchangeCoupon", BaseBean.class, listener, "codeId", codeId);
    }

    public static void getMarketCouponWindow(Context context, ResponseListener<MarketCouponWindowBean> listener) {
        // Both market-window calls send no fields and differ only in endpoint and reply type.
        post("getMarketCouponWindow", MarketCouponWindowBean.class, listener);
    }

    public static void getMarketWindow(Context context, ResponseListener<HandlerMarketWindowBean> listener) {
        post("getMarketWindow", HandlerMarketWindowBean.class, listener);
    }

    // ---------- 上报 ----------

    public static <T extends BaseBean> void uploadDeviceInfo(Context context, String token, String versionCode, String channel, String appVersion,
                                                             String platform, String model, String imei, String mac, String androidId, String os,
                                                             String deviceId, Double latitude, Double longitude, String province, String city,
                                                             String region, ResponseListener<T> listener) {
        // Sixteen fields in parameter order. latitude and longitude are boxed Doubles, so either
        // may be null and its key still stays in the map.
        post("uploadDeviceInfo", BaseBean.class, listener, "token", token, "versionCode", versionCode, "channel", channel, "appVersion", appVersion,
                "platform", platform, "model", model, "imei", imei, "mac", mac, "androidId", androidId, "os", os, "deviceId", deviceId,
                "latitude", latitude, "longitude", longitude, "province", province, "city", city, "region", region);
    }

    public static <T extends BaseBean> void reportDeviceId(Context context, ResponseListener<T> listener) {
        // Sends an empty field map; this method adds no device id of its own.
        post("reportDeviceId", BaseBean.class, listener);
    }

    public static <T extends BaseBean> void reportSkuView(Context context, String skuCode, String channel, ResponseListener<T> listener) {
        // skuCode and channel only; channel is a String here, as in getSkuIntroduction.
        post("reportSkuView", BaseBean.class, listener, "skuCode", skuCode, "channel", channel);
    }

    public static <T extends BaseBean> void reportShareTask(String urlTag, String userId, ResponseListener<T> listener) {
        // No Context parameter; urlTag and userId are sent as given.
        post("reportShareTask", BaseBean.class, listener, "urlTag", urlTag, "userId", userId);
    }

    // ---------- 版本与设置 ----------

    public static void checkAppUpgrade(Context context, ResponseListener<ApkUgradeResponse> listener) {
        // Uses AppUrls.updateApi as the whole address, with no method name appended, and passes an
        // empty map.
        BaseRequestAgent.post(AppUrls.updateApi, new LinkedHashMap<String, Object>(), ApkUgradeResponse.class, listener);
    }

    public static void getControl(Context context, ResponseListener<ControlResponse> listener) {
        post("getControl", ControlResponse.class, listener);
    }

    public static void getRecommendSwitch(Context context, ResponseListener<NotifyRecommendSwitchResponse> listener) {
        post("getRecommendSwitch", NotifyRecommendSwitchResponse.class, listener);
    }

    /** 0 开，1 关 */
    public static <T extends BaseBean> void updateNotifySettings(Context context, int awardPush, int awardSms, ResponseListener<T> listener) {
        // Both settings are primitive ints, sent together in one request.
        post("updateNotifySettings", BaseBean.class, listener, "awardPush", awardPush, "awardSms", awardSms);
    }
}
