/*
 * Part of the mall stand-in server (stubs/mall-server): the signed-in user's cart, orders,
 * addresses, coupons, points, logistics and after-sale applications, kept in memory. Orders are
 * priced from the catalogue with the coupons the user holds. One method per MallApi endpoint,
 * named after it.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CartOrderApi {

    /** An order is to be paid within 30 minutes; outTime is what is left of it, in milliseconds. */
    private static final long PAY_WITHIN = 30 * 60 * 1000L;
    /** The carrier of every shipment (its waybills are SF...), as the logistics header shows it before the waybill. */
    private static final String CARRIER = "顺丰速运";

    private final MallServer server;
    private final Store store;

    CartOrderApi(MallServer server) {
        this.server = server;
        this.store = server.store;
        server.on("addLiveChannelSku", this::addLiveChannelSku);
        server.on("getShoppingCar", this::getShoppingCar);
        server.on("updateCartQuantity", this::updateCartQuantity);
        server.on("queryGoodsStatus", this::queryGoodsStatus);
        server.on("getCouponPreview", this::getCouponPreview);
        server.on("createShoppingCarOrder", this::createShoppingCarOrder);
        server.on("getShoppingCarConfirmOrder", this::getShoppingCarConfirmOrder);
        server.on("getPreOrder", this::getPreOrder);
        server.on("submitConfirmOrderWithPickup", this::submitConfirmOrderWithPickup);
        server.on("getPickUpRecord", this::getPickUpRecord);
        server.on("queryJfStock", this::queryJfStock);
        server.on("createReserveOrder", this::createReserveOrder);
        server.on("getReserveList", this::getReserveList);
        server.on("getShoppingDetail", this::getShoppingDetail);
        server.on("getOrderNumInfo", this::getOrderNumInfo);
        server.on("getOrderList", this::getOrderList);
        server.on("getOrderTraceAfter", this::getOrderTraceAfter);
        server.on("getReturnGoodsDetail", this::getReturnGoodsDetail);
        server.on("applyRefund", this::applyRefund);
        server.on("submitAfterSale", this::submitAfterSale);
        server.on("fillReturnLogistics", this::fillReturnLogistics);
        server.on("queryOrderStatusByNo", this::queryOrderStatusByNo);
        server.on("queryOrderStatusById", this::queryOrderStatusById);
        server.on("postOrderActionByUser", this::postOrderActionByUser);
        server.on("getAddressList", this::getAddressList);
        server.on("deleteAddress", this::deleteAddress);
        server.on("removeAddress", this::removeAddress);
        server.on("saveAddress", this::saveAddress);
        server.on("getCouponList", this::getCouponList);
        server.on("getShoppingCoupons", this::getShoppingCoupons);
        server.on("receiveCoupon", this::receiveCoupon);
        server.on("getUserJf", this::getUserJf);
        server.on("getJfSkuIntroduction", this::getJfSkuIntroduction);
        server.on("exchangeJfGoods", this::exchangeJfGoods);
        server.on("getOrderTrace", this::getOrderTrace);
        server.on("queryLogistics", this::queryLogistics);
        server.on("getOrderUrl", this::getOrderUrl);
        server.on("getUrlByOrder", this::getUrlByOrder);
        server.on("queryOrderStatusByChannel", this::queryOrderStatusByChannel);
    }

    // ---------- cart ----------

    /** Adds one unit of the sku to the cart. */
    Object addLiveChannelSku(Call call) {
        Store.User user = call.user();
        String skuCode = call.str("skuCode");
        Integer had = user.cart.get(skuCode);
        store.line(skuCode, had == null ? 1 : had + 1);
        user.cart.put(skuCode, had == null ? 1 : had + 1);
        return JsonNull.INSTANCE;
    }

    Object getShoppingCar(Call call) {
        Store.User user = call.user();
        JsonArray rows = new JsonArray();
        for (String skuCode : user.cart.keySet()) {
            JsonObject sku = store.sku(skuCode);
            rows.add(J.o("type", 0, "skuCode", skuCode, "skuName", sku.get("name"), "skuImg", store.img(sku.get("src").getAsString()),
                    "salePrice", Store.yuan(Store.unitCents(sku)), "number", user.cart.get(skuCode), "selectedNum", user.cart.get(skuCode),
                    "specifications", Store.specMaps(sku), "isChecked", false));
        }
        return rows;
    }

    /** quantity is a change (+1 / -1), not the new amount; the result must stay at least 1 and within stock. */
    Object updateCartQuantity(Call call) {
        Store.User user = call.user();
        String skuCode = call.str("skuCode");
        Integer had = user.cart.get(skuCode);
        if (had == null) {
            throw new MallServer.ApiError(MallServer.FAILED, "购物车中没有这件商品");
        }
        int quantity = had + call.integer("quantity", 0);
        if (quantity < 1) {
            throw new MallServer.ApiError(MallServer.FAILED, "数量不能少于1");
        }
        store.line(skuCode, quantity);
        user.cart.put(skuCode, quantity);
        return JsonNull.INSTANCE;
    }

    /** Removes the skus from the cart. */
    Object queryGoodsStatus(Call call) {
        Store.User user = call.user();
        for (String skuCode : call.list("skuCodes")) {
            user.cart.remove(skuCode);
        }
        return JsonNull.INSTANCE;
    }

    /** Cart lines of these skus (plus one unit of each add-on goods, at its special price). */
    private List<Store.Line> cartLines(Store.User user, List<String> skuCodes, List<String> addOns) {
        if (skuCodes.isEmpty()) {
            throw new MallServer.ApiError(MallServer.FAILED, "请选择商品");
        }
        List<Store.Line> lines = new ArrayList<>();
        for (String skuCode : skuCodes) {
            Integer quantity = user.cart.get(skuCode);
            if (quantity == null) {
                throw new MallServer.ApiError(MallServer.FAILED, "购物车中没有这件商品");
            }
            lines.add(store.line(skuCode, quantity));
        }
        for (String skuCode : addOns) {
            // an add-on goods is sold at the special price getRecommendConfirmGoods offered it for
            Store.Line line = store.line(skuCode, 1);
            line.unitCents = Store.cents(store.sku(skuCode).get("vipPrice").getAsDouble());
            lines.add(line);
        }
        return lines;
    }

    /** Totals of the selected cart skus with the best coupons the user holds for them; nothing selected gives zero totals. */
    Object getCouponPreview(Call call) {
        Store.User user = call.user();
        List<String> skuCodes = call.list("skuCodes");
        List<Store.Line> lines = skuCodes.isEmpty() ? new ArrayList<Store.Line>() : cartLines(user, skuCodes, new ArrayList<String>());
        Store.HeldCoupon best = best(store.applicable(user, lines, false));
        List<Store.HeldCoupon> freight = store.applicable(user, lines, true);
        Store.Priced priced = store.price(lines, best, null);
        JsonArray details = new JsonArray();
        if (best != null) {
            details.add(J.o("name", best.coupon.get("name"), "couponId", best.coupon.get("id"), "couponDenomination", best.coupon.get("denomination").getAsString(), "isFreight", false));
        }
        return J.o("goodsAmount", Store.yuan(priced.goods), "freightAmount", Store.yuan(priced.freight), "discountAmount", Store.yuan(priced.discount),
                "totalAmount", Store.yuan(priced.total()), "haveCoupon", best != null || !freight.isEmpty() ? 1 : 0, "couponDetails", details);
    }

    private static Store.HeldCoupon best(List<Store.HeldCoupon> coupons) {
        Store.HeldCoupon best = null;
        for (Store.HeldCoupon held : coupons) {
            if (best == null || held.coupon.get("denomination").getAsDouble() > best.coupon.get("denomination").getAsDouble()) {
                best = held;
            }
        }
        return best;
    }

    private JsonObject defaultAddress(Store.User user) {
        for (JsonObject address : user.addresses) {
            if ("1".equals(address.get("isDefault").getAsString())) {
                return address;
            }
        }
        return user.addresses.isEmpty() ? null : user.addresses.get(0);
    }

    private static JsonArray couponRefs(List<Store.HeldCoupon> coupons) {
        JsonArray refs = new JsonArray();
        for (Store.HeldCoupon held : coupons) {
            refs.add(J.o("id", held.coupon.get("id"), "name", held.coupon.get("name"), "couponCode", held.coupon.get("couponCode"),
                    "couponDenomination", held.coupon.get("denomination").getAsString()));
        }
        return refs;
    }

    /**
     * Prices the cart order before it is placed: goods, usable coupons, amounts and the default
     * address; the freight discount only when a freight coupon is used.
     */
    Object createShoppingCarOrder(Call call) {
        Store.User user = call.user();
        List<Store.Line> lines = cartLines(user, call.list("skuCodes"), call.list("addOnSkuCodes"));
        Store.HeldCoupon goodsCoupon = store.usable(user, number(call, "goodsCouponId"));
        Store.HeldCoupon freightCoupon = store.usable(user, number(call, "freightCouponId"));
        Store.Priced priced = store.price(lines, goodsCoupon, freightCoupon);
        JsonArray goods = new JsonArray();
        for (Store.Line line : lines) {
            JsonObject sku = store.sku(line.skuCode);
            goods.add(J.o("skuCode", line.skuCode, "skuName", sku.get("name"), "skuImg", store.img(sku.get("src").getAsString()), "number", line.quantity,
                    "salePrice", Store.yuan(line.unitCents), "totalPrice", Store.yuan(line.unitCents * line.quantity), "specifications", Store.specMaps(sku)));
        }
        return J.o("goodsList", goods, "couponList", couponRefs(store.applicable(user, lines, false)), "freightTicketList", couponRefs(store.applicable(user, lines, true)),
                "goodsAmount", Store.yuan(priced.goods), "freightAmount", Store.yuan(priced.freight), "freightDisAmount", freightCoupon == null ? null : Store.yuan(priced.freightDiscount),
                "discountAmount", Store.yuan(priced.discount), "totalAmount", Store.yuan(priced.total()), "receiverJo", defaultAddress(user));
    }

    private static Number number(Call call, String key) {
        String value = call.str(key);
        return value == null || value.isEmpty() ? null : (Number) Double.valueOf(value);
    }

    /** Places the cart order; its skus leave the cart. */
    Object getShoppingCarConfirmOrder(Call call) {
        Store.User user = call.user();
        List<String> skuCodes = call.list("skuCodes");
        List<Store.Line> lines = cartLines(user, skuCodes, call.list("addOnSkuCodes"));
        JsonObject address = store.address(user, call.str("addressId"));
        Store.Order order = store.place(user, lines, address, store.usable(user, number(call, "goodsCouponId")),
                store.usable(user, number(call, "freightCouponId")));
        order.fromCart = true;
        for (String skuCode : skuCodes) {
            user.cart.remove(skuCode);
        }
        return J.o("orderNo", order.orderNo, "payAmount", Store.yuan(order.totalCents), "needPay", order.totalCents > 0);
    }

    /** Buy-now pricing: freight and pay price in cents, the coupons and freight tickets the user can use. */
    Object getPreOrder(Call call) {
        Store.User user = call.user();
        List<Store.Line> lines = new ArrayList<>();
        lines.add(store.line(call.str("skuCode"), call.integer("quantity", 1)));
        addOns(lines, call);
        Store.Priced priced = store.price(lines, null, null);
        return J.o("freightPrice", priced.freight, "payPrice", priced.total(), "couponList", cards(store.applicable(user, lines, false), true),
                "freightTicketList", cards(store.applicable(user, lines, true), priced.freight > 0));
    }

    /** One unit of each add-on goods the confirm page's recommendation adds (addOnSkuCodes), at its special price. */
    private void addOns(List<Store.Line> lines, Call call) {
        for (String skuCode : call.list("addOnSkuCodes")) {
            Store.Line line = store.line(skuCode, 1);
            line.unitCents = Store.cents(store.sku(skuCode).get("vipPrice").getAsDouble());
            lines.add(line);
        }
    }

    /** With preselect, the card of the largest denomination comes with isSelect 1. */
    private static JsonArray cards(List<Store.HeldCoupon> coupons, boolean preselect) {
        JsonArray cards = new JsonArray();
        JsonObject best = null;
        double bestDenomination = 0;
        for (Store.HeldCoupon held : coupons) {
            JsonObject coupon = held.coupon;
            cards.add(J.o("id", coupon.get("id"), "name", coupon.get("name"), "price", Store.yuan(Store.cents(coupon.get("denomination").getAsDouble())),
                    "paymentLimit", coupon.get("paymentLimit"), "couponQuota", couponQuota(coupon), "endTime", coupon.get("endTime"), "enable", true,
                    "isSelect", 0, "cardType", coupon.get("freight").getAsBoolean() ? 2 : 1, "freightFree", coupon.get("freight").getAsBoolean() ? 1 : 0));
            if (preselect && (best == null || coupon.get("denomination").getAsDouble() > bestDenomination)) {
                best = cards.get(cards.size() - 1).getAsJsonObject();
                bestDenomination = coupon.get("denomination").getAsDouble();
            }
        }
        if (best != null) {
            best.addProperty("isSelect", 1);
        }
        return cards;
    }

    /** Places a buy-now order, delivered to an address or picked up (deliveryType "2") at a point; the gifts sent go on a free order of their own. */
    Object submitConfirmOrderWithPickup(Call call) {
        Store.User user = call.user();
        List<Store.Line> lines = new ArrayList<>();
        lines.add(store.line(call.str("skuCode"), call.integer("quantity", 1)));
        addOns(lines, call);
        boolean pickUp = "2".equals(call.str("deliveryType"));
        JsonObject address = pickUp ? null : store.address(user, call.str("addressId"));
        if (pickUp && call.str("pickUpPointId") == null) {
            throw new MallServer.ApiError(MallServer.FAILED, "请选择自提点");
        }
        Store.Order order = store.place(user, lines, address, store.usable(user, number(call, "couponId")), store.usable(user, number(call, "freightTicketId")));
        order.deliveryType = call.str("deliveryType");
        order.pickUpPointId = call.str("pickUpPointId");
        order.pickupPhone = call.str("pickupPhone");
        order.pickUpTime = call.str("pickUpTime");
        String giveaways = call.str("giveawayList");
        List<Store.Line> gifts = new ArrayList<>();
        for (String skuCode : giveaways == null || giveaways.isEmpty() ? new String[0] : giveaways.split(",")) {
            Store.Line gift = store.line(skuCode, call.integer("quantity", 1));
            gift.unitCents = 0;
            gifts.add(gift);
        }
        if (!gifts.isEmpty()) {
            // the gifts go as a free order of their own, associated with this one; it is paid and shipped with it
            Store.Order child = store.place(user, gifts, address, null, null);
            child.status = order.status;
            child.deliveryType = order.deliveryType;
            child.pickUpPointId = order.pickUpPointId;
            child.pickupPhone = order.pickupPhone;
            child.pickUpTime = order.pickUpTime;
            child.parent = order;
            order.children.add(child);
        }
        return J.o("orderNo", order.orderNo, "idPerson", user.idPerson, "remainingTime", "1800");
    }

    Object getPickUpRecord(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        for (JsonElement point : store.seed.getAsJsonArray("pickUpPoints")) {
            JsonObject p = point.getAsJsonObject();
            if (p.get("id").getAsString().equals(order.pickUpPointId)) {
                JsonObject record = p.deepCopy();
                record.addProperty("orderNo", order.orderNo);
                record.addProperty("pickupMobile", order.pickupPhone);
                record.addProperty("pickupTime", order.pickUpTime);
                record.addProperty("fullAddress", p.get("province").getAsString() + p.get("city").getAsString() + p.get("district").getAsString()
                        + p.get("street").getAsString() + p.get("detailAddress").getAsString());
                return record;
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject skuInfoBean(Store.Line line) {
        JsonObject sku = store.sku(line.skuCode);
        return J.o("skuCode", line.skuCode, "name", sku.get("name"), "src", sku.get("src"), "srcIp", server.baseUrl() + "img/",
                "quantity", String.valueOf(line.quantity), "salePrice", Store.yuan(line.unitCents), "totalPrice", Store.yuan(line.unitCents * line.quantity),
                "amount", Store.yuan(line.unitCents * line.quantity), "goodsSpecs", Store.specPairs(sku));
    }

    private JsonObject detail(Store.Order order, Store.Line only) {
        List<Store.Line> lines = new ArrayList<>();
        if (only != null) {
            lines.add(only);
        } else {
            lines.addAll(order.lines);
        }
        JsonArray skuInformation = new JsonArray();
        for (Store.Line line : lines) {
            skuInformation.add(skuInfoBean(line));
        }
        JsonObject first = skuInformation.get(0).getAsJsonObject();
        boolean paid = order.status != 1 && order.status != 6;
        JsonObject sku = store.sku(lines.get(0).skuCode);
        JsonObject detail = J.o("orderNo", order.orderNo, "parentNo", order.orderNo, "status", order.status, "orderType", 0, "createTime", order.createTime,
                "outTime", Math.max(0, order.createdAt + PAY_WITHIN - System.currentTimeMillis()), "timeLeft", "7天", "cartOrder", order.fromCart && only == null ? 1 : 0,
                "supplierCode", sku.has("supplierCode") ? sku.get("supplierCode") : "SELF", "supplierName", sku.has("supplierName") ? sku.get("supplierName") : "示例商城自营",
                "whetherAfterSale", paid ? 1 : 0, "goodsAmount", Store.yuan(order.goodsCents), "freight", Store.yuan(order.freightCents),
                "freightV2", Store.yuan(order.freightCents), "freightDerate", "0.00", "freightDerateAmount", "0.00", "discountAmount", order.discountCents / 100.0,
                "payDiscount", Store.yuan(order.discountCents), "courtesyCardPrice", order.discountCents / 100.0,
                "totalAmount", Store.yuan(order.totalCents), "totalPrice", order.totalCents / 100.0, "amount", Store.yuan(order.totalCents),
                "realPaidAmount", paid ? Store.yuan(order.totalCents) : "0.00", "integral", order.points, "payTypeName", paid ? "在线支付" : "",
                "isDlokOrder", 1, "deliveryMethod", order.deliveryType, "logisticsNo", order.logisticsNo, "receiverJo", order.address,
                "skuInfo", J.o("skuCode", first.get("skuCode"), "name", first.get("name"), "src", first.get("src"), "srcIp", first.get("srcIp"),
                        "quantity", first.get("quantity"), "totalPrice", order.totalCents / 100.0, "goodsSpecs", first.get("goodsSpecs")),
                "skuInformation", skuInformation, "isApplyAfterSale", order.afterSale != null && "applied".equals(order.afterSale.get("status").getAsString()) ? 1 : 0);
        if (order.logisticsNo != null) {
            detail.add("logisticsInfo", J.a(J.o("logisticsNo", order.logisticsNo, "deliveryMethod", CARRIER, "orderNo", order.orderNo)));
        }
        JsonArray associated = new JsonArray();
        for (Store.Order child : order.children) {
            String gifts = child.lines.stream().map(line -> store.sku(line.skuCode).get("name").getAsString()).collect(java.util.stream.Collectors.joining("、"));
            associated.add(J.o("parentOrderNo", child.orderNo, "parentName", "赠品：" + gifts, "status", child.status));
        }
        detail.add("associated", associated);
        if (order.depositCents > 0) {
            // a pre-sale order: its deposit is paid first, then the balance (needPay 1 / 2) while it is unpaid
            detail.add("extPayInfo", J.o("needPay", order.status != 1 ? 0 : order.depositPaid ? 2 : 1, "payLimitDesc", "定金支付后，尾款请在发货前支付",
                    "depositAmount", Store.yuan(order.depositCents), "depositStatus", order.depositPaid ? 1 : 0, "depositPayTypeName", order.depositPaid ? "在线支付" : null,
                    "balanceAmount", Store.yuan(order.totalCents - order.depositCents), "balanceStatus", paid ? 1 : 0, "balancePayTypeName", paid ? "在线支付" : null));
        }
        return detail;
    }

    Object getShoppingDetail(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        JsonObject detail = detail(order, null);
        if (order.fromCart) {
            JsonArray subOrders = new JsonArray();
            for (Store.Line line : order.lines) {
                subOrders.add(detail(order, line));
            }
            detail.add("subOrderList", subOrders);
        }
        return detail;
    }

    Object getOrderNumInfo(Call call) {
        int pay = 0;
        int deliver = 0;
        int receive = 0;
        for (Store.Order order : store.orders.values()) {
            if (order.userId.equals(call.user().userId) && order.parent == null) {
                pay += order.status == 1 ? 1 : 0;
                deliver += order.status == 3 ? 1 : 0;
                receive += order.status == 4 ? 1 : 0;
            }
        }
        return J.o("orderPayNum", pay, "orderBeDeliveryNum", deliver, "orderReceiveNum", receive, "orderDownPaymentNum", 0);
    }

    /** One tab of my orders, newest first, a page at a time: flag 0 is every order, else the orders whose status is the flag. */
    Object getOrderList(Call call) {
        int flag = call.integer("flag", 0);
        int pageNum = call.integer("pageNum", 1);
        int pageSize = call.integer("pageSize", 10);
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order order : store.orders.values()) {
            if (order.userId.equals(call.user().userId) && order.status != 99 && (flag == 0 || order.status == flag) && order.parent == null) {
                mine.add(0, order);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(mine.size(), pageNum * pageSize); i++) {
            Store.Order order = mine.get(i);
            JsonArray children = new JsonArray();
            for (Store.Line line : order.lines) {
                JsonObject sku = store.sku(line.skuCode);
                children.add(J.o("orderNo", order.orderNo, "skuCode", line.skuCode, "skuName", sku.get("name"),
                        "srcImg", server.baseUrl() + "img/" + sku.get("src").getAsString(), "status", order.status, "num", line.quantity, "supplierName", sku.get("supplierName"),
                        "salePrice", Store.yuan(line.unitCents), "goodsAmount", Store.yuan(line.unitCents * line.quantity),
                        "amount", Store.yuan(line.unitCents * line.quantity), "logisticsNo", order.logisticsNo,
                        "logisticsInfo", order.logisticsNo == null ? null : J.a(J.o("logisticsNo", order.logisticsNo, "deliveryMethod", CARRIER, "orderNo", order.orderNo))));
            }
            page.add(J.o("parentOrderNo", order.orderNo, "status", order.status, "createTime", order.createTime, "cartOrder", order.fromCart ? 1 : 0,
                    "goodsAmount", Store.yuan(order.goodsCents), "freightAmount", Store.yuan(order.freightCents), "discountAmount", Store.yuan(order.discountCents),
                    "totalAmount", Store.yuan(order.totalCents), "receiverJo", order.address, "orderList", children));
        }
        return J.o("pageNum", pageNum, "pageSize", pageSize, "total", mine.size(), "orderList", page);
    }

    /** The after-sale trace of an order: status 0 without an application, 1 applied, 6 cancelled; its audit remark and steps. */
    Object getOrderTraceAfter(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        JsonObject trace = J.o("orderNo", order.orderNo, "status", 0);
        if (order.afterSale != null) {
            trace.addProperty("status", "applied".equals(order.afterSale.get("status").getAsString()) ? 1 : 6);
            trace.add("auditRemark", order.afterSale.get("auditRemark"));
            trace.add("afterSaleInfo", order.afterSale.get("progress"));
        }
        return trace;
    }

    /** The after-sale application of an order, as it was made. */
    Object getReturnGoodsDetail(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.afterSale == null) {
            throw new MallServer.ApiError(MallServer.FAILED, "暂无售后申请");
        }
        JsonObject detail = order.afterSale.deepCopy();
        detail.addProperty("orderNo", order.orderNo);
        return detail;
    }

    /** Applies for a refund of a paid order: one open application per order. */
    Object applyRefund(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.status == 1 || order.status == 6) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单未支付");
        }
        if (order.afterSale != null && "applied".equals(order.afterSale.get("status").getAsString())) {
            throw new MallServer.ApiError(MallServer.FAILED, "已申请售后");
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        order.afterSale = J.o("status", "applied", "serviceStatus", 1, "fxStatus", 1, "fxStatusDesc", "待审核", "serviceType", 15, "skuCode", call.str("skuCode"),
                "questionDesc", call.str("explain"), "questionPic", call.str("imageUrls"), "applyTime", System.currentTimeMillis(),
                "progress", J.a(J.o("operator", "客户", "content", "提交售后申请", "msgTime", now)));
        return JsonNull.INSTANCE;
    }

    /** Applies for a return (customerExpect 10) or exchange (20) with door pickup (4) or sending back (40). */
    Object submitAfterSale(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.status == 1 || order.status == 6) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单未支付");
        }
        if (order.afterSale != null && "applied".equals(order.afterSale.get("status").getAsString())) {
            throw new MallServer.ApiError(MallServer.FAILED, "已申请售后");
        }
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        order.afterSale = J.o("status", "applied", "serviceStatus", 1, "fxStatus", 1, "fxStatusDesc", "待审核", "serviceType", call.str("customerExpect"), "skuCode", call.str("skuCode"),
                "questionDesc", call.str("problemDesc"), "questionPic", call.str("imageUrls"), "refundCode", call.str("refundCode"),
                "pickwareType", call.str("pickwareType"), "exchangeMode", call.str("exchangeMode"), "applyTime", System.currentTimeMillis(),
                "pickware", J.o("name", call.str("doorContactName"), "phone", call.str("doorContactPhone"), "province", call.str("doorProvince"),
                        "city", call.str("doorCity"), "region", call.str("doorRegion"), "street", call.str("doorStreet"), "address", call.str("doorDetailAddress")),
                "exchange", J.o("province", call.str("exchangeProvince"), "city", call.str("exchangeCity"), "region", call.str("exchangeRegion"),
                        "street", call.str("exchangeStreet"), "address", call.str("exchangeDetailAddress")),
                "progress", J.a(J.o("operator", "客户", "content", "提交售后申请", "msgTime", now)));
        return JsonNull.INSTANCE;
    }

    /** Records the waybill of the goods sent back for an open application. */
    Object fillReturnLogistics(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.afterSale == null || !"applied".equals(order.afterSale.get("status").getAsString())) {
            throw new MallServer.ApiError(MallServer.FAILED, "暂无售后申请");
        }
        order.afterSale.addProperty("returnCompany", call.str("company"));
        order.afterSale.addProperty("returnWaybillNo", call.str("waybillNo"));
        order.afterSale.addProperty("fxStatus", 6);
        order.afterSale.addProperty("fxStatusDesc", "商品已寄回，待商家收货");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        order.afterSale.getAsJsonArray("progress").add(J.o("operator", "客户", "content", "已寄回商品：" + call.str("company") + " " + call.str("waybillNo"), "msgTime", now));
        return JsonNull.INSTANCE;
    }

    /** Cancels an unpaid order; its stock and coupons are not given back (plain stand-in). */
    Object queryOrderStatusByNo(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.status != 1) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单不能取消");
        }
        order.status = 6;
        order.children.forEach(child -> child.status = 6);
        return JsonNull.INSTANCE;
    }

    /** Deletes a finished or cancelled order. */
    Object queryOrderStatusById(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.status != 5 && order.status != 6) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单不能删除");
        }
        order.status = 99;
        order.children.forEach(child -> child.status = 99);
        return JsonNull.INSTANCE;
    }

    /** Confirms receipt of a shipped order. */
    Object postOrderActionByUser(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.status != 4) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单未发货");
        }
        order.status = 5;
        return JsonNull.INSTANCE;
    }

    // ---------- addresses ----------

    Object getAddressList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject address : call.user().addresses) {
            list.add(address);
        }
        return list;
    }

    Object deleteAddress(Call call) {
        Store.User user = call.user();
        user.addresses.remove(store.address(user, call.str("addressId")));
        return JsonNull.INSTANCE;
    }

    /** Makes the address the default one. */
    Object removeAddress(Call call) {
        Store.User user = call.user();
        JsonObject chosen = store.address(user, call.str("addressId"));
        for (JsonObject address : user.addresses) {
            address.addProperty("isDefault", address == chosen ? "1" : "0");
        }
        return JsonNull.INSTANCE;
    }

    /** Adds an address (no id) or updates the user's address with that id; a default one clears the others' flag. */
    Object saveAddress(Call call) {
        Store.User user = call.user();
        String id = call.str("id");
        JsonObject address = id == null || id.isEmpty() ? null : store.address(user, id);
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", store.nextId("A"));
            user.addresses.add(address);
        }
        for (String key : new String[]{"custName", "phone", "province", "city", "region", "street", "address"}) {
            address.addProperty(key, call.str(key) == null ? "" : call.str(key));
        }
        boolean isDefault = "1".equals(call.str("isDefault"));
        for (JsonObject other : user.addresses) {
            if (isDefault && other != address) {
                other.addProperty("isDefault", "0");
            }
        }
        address.addProperty("isDefault", isDefault ? "1" : "0");
        return address;
    }

    // ---------- coupons ----------

    /** The amount an order must reach ("满" it "可用"), or "" for none. */
    private static String couponQuota(JsonObject coupon) {
        int paymentLimit = coupon.get("paymentLimit").getAsInt();
        return paymentLimit > 0 ? String.valueOf(paymentLimit) : "";
    }

    private static JsonObject couponItem(JsonObject coupon) {
        int paymentLimit = coupon.get("paymentLimit").getAsInt();
        // "去使用" opens the home page (jumpType 1)
        return J.o("couponCode", coupon.get("couponCode"), "couponName", coupon.get("name"), "couponDenomination", coupon.get("denomination"),
                "iconContent", "¥" + coupon.get("denomination").getAsInt(), "couponQuota", couponQuota(coupon),
                "beginTime", coupon.get("beginTime"), "endTime", coupon.get("endTime"), "remark", coupon.get("remark"),
                "restrictedRemark", coupon.get("remark"), "paymentLimit", paymentLimit, "freightFree", coupon.get("freight").getAsBoolean() ? 1 : 0,
                "couponType", coupon.get("freight").getAsBoolean() ? 2 : 1, "jumpType", "1", "jumpParam", "");
    }

    /** The user's coupons: unused (activation), used and expired (failure). */
    Object getCouponList(Call call) {
        JsonArray unused = new JsonArray();
        JsonArray used = new JsonArray();
        JsonArray expired = new JsonArray();
        for (Store.HeldCoupon held : call.user().coupons) {
            (held.used ? used : held.expired() ? expired : unused).add(couponItem(held.coupon));
        }
        return J.o("couponActivationList", unused, "couponUseList", used, "couponFailureList", expired);
    }

    /** Unexpired coupons that can be used on the sku, with whether the user holds each. */
    Object getShoppingCoupons(Call call) {
        Store.User user = call.user();
        JsonObject sku = store.sku(call.str("skuCode"));
        JsonArray cards = new JsonArray();
        for (JsonObject coupon : store.coupons.values()) {
            JsonArray only = coupon.getAsJsonArray("skuCodes");
            if (coupon.get("endTime").getAsString().compareTo(Store.today()) < 0 || (only.size() > 0 && !only.contains(sku.get("skuCode")))) {
                continue;
            }
            boolean held = false;
            for (Store.HeldCoupon h : user.coupons) {
                held |= h.coupon == coupon;
            }
            cards.add(J.o("id", coupon.get("id"), "code", coupon.get("couponCode"), "name", coupon.get("name"), "price", coupon.get("denomination"),
                    "paymentLimit", coupon.get("paymentLimit"), "cardType", coupon.get("freight").getAsBoolean() ? 2 : 1, "isReceive", held ? 1 : 0,
                    "effectiveDate", coupon.get("beginTime"), "failureDate", coupon.get("endTime"), "restrictedRemark", coupon.get("remark"),
                    "jumpType", "1", "jumpParam", ""));
        }
        return J.o("cardList", cards);
    }

    Object receiveCoupon(Call call) {
        Store.User user = call.user();
        JsonObject coupon = store.coupons.get(call.str("couponCode"));
        if (coupon == null || coupon.get("endTime").getAsString().compareTo(Store.today()) < 0) {
            throw new MallServer.ApiError(MallServer.FAILED, "优惠券不存在或已过期");
        }
        for (Store.HeldCoupon held : user.coupons) {
            if (held.coupon == coupon) {
                throw new MallServer.ApiError(MallServer.FAILED, "您已领取过该优惠券");
            }
        }
        store.hold(user, coupon.get("couponCode").getAsString());
        return J.o("couponStatus", "0", "popupStatus", false, "remark", "领取成功");
    }

    // ---------- points ----------

    Object getUserJf(Call call) {
        return J.o("pointTotal", call.user().points);
    }

    /** A points goods of the given type; none when it is not a points goods, sc100200 when it is off the shelf. */
    Object getJfSkuIntroduction(Call call) {
        JsonObject sku = store.sku(call.str("skuCode"));
        if (!Store.onShelf(sku)) {
            throw new MallServer.ApiError("sc100200", "商品已下架");
        }
        if (!sku.has("integral")) {
            return JsonNull.INSTANCE;
        }
        return J.o("id", sku.get("id"), "skuName", sku.get("name"), "src", sku.get("src"), "srcIp", server.baseUrl() + "img/",
                "srcs", J.a(store.img(sku.get("src").getAsString())), "integral", sku.get("integral").getAsString(),
                "salePrice", Store.yuan(Store.cents(sku.get("cashPrice").getAsDouble())), "amount", Store.yuan(Store.cents(sku.get("cashPrice").getAsDouble())),
                "surplus", sku.get("stock"), "isBuy", false /* bought in a rush already: no rush here */, "separateSell", 1, "limitQuantity", 0, "alreadyBoughtQuantity", 0, "actType", 0,
                "skuSpecs", J.a(J.o("name", "规格", "specValues", Store.specPairs(sku))), "serviceSafeguards", J.a("正品保障"), "coupons", new JsonArray());
    }

    /** Stock state of a points sku: 0 in stock, 2 sold out (the catalogue has no regional stock). */
    Object queryJfStock(Call call) {
        JsonObject sku = store.sku(call.str("skuCode"));
        return sku.get("stock").getAsInt() > 0 ? 0 : 2;
    }

    /** Reserves (makes an appointment for) a points sku, once per user. */
    Object createReserveOrder(Call call) {
        Store.User user = call.user();
        String skuCode = call.str("skuCode");
        JsonObject sku = store.sku(skuCode);
        for (JsonObject reserve : user.reserves) {
            if (reserve.get("skuCode").getAsString().equals(skuCode)) {
                throw new MallServer.ApiError(MallServer.FAILED, "已预约");
            }
        }
        user.reserves.add(J.o("skuCode", skuCode, "skuName", sku.get("name"), "src", store.img(sku.get("src").getAsString()),
                "actCode", call.str("actCode"), "reserveTime", System.currentTimeMillis()));
        return new JsonObject();
    }

    Object getReserveList(Call call) {
        JsonArray rows = new JsonArray();
        call.user().reserves.forEach(rows::add);
        return rows;
    }

    /** Exchanges points goods (by its id) for points, plus cash when it has a cash price: then the order waits for payment. */
    Object exchangeJfGoods(Call call) {
        Store.User user = call.user();
        JsonObject sku = null;
        for (JsonObject candidate : store.skus.values()) {
            if (candidate.has("integral") && candidate.get("id").getAsString().equals(call.str("id"))) {
                sku = candidate;
            }
        }
        if (sku == null) {
            throw new MallServer.ApiError("sc100200", "商品已下架");
        }
        int quantity = call.integer("quantity", 1);
        int points = sku.get("integral").getAsInt() * quantity;
        if (points > user.points) {
            throw new MallServer.ApiError(MallServer.FAILED, "积分不足");
        }
        JsonObject address = store.address(user, call.str("addressId"));
        Store.Line line = store.line(sku.get("skuCode").getAsString(), quantity);
        line.unitCents = Store.cents(sku.get("cashPrice").getAsDouble());
        Store.Order order = store.place(user, java.util.Arrays.asList(line), address, null, null);
        order.points = points;
        user.points -= points;
        return J.o("orderNo", order.orderNo, "needPay", order.totalCents > 0);
    }

    // ---------- logistics and after-sale ----------

    /** The trace screens send the order number as the flow code (and their goods image as orderNo). */
    Object getOrderTrace(Call call) {
        Store.Order order = store.order(call.user(), call.str("flowCode"));
        return J.o("orderNo", order.orderNo, "status", order.status, "logisticsInfo", Store.GSON.toJsonTree(order.trace));
    }

    /** Tracking events of a waybill. */
    Object queryLogistics(Call call) {
        for (Store.Order order : store.orders.values()) {
            if (order.logisticsNo != null && order.logisticsNo.equals(call.str("logisticsNo"))) {
                return Store.GSON.toJsonTree(order.trace);
            }
        }
        throw new MallServer.ApiError(MallServer.FAILED, "暂无物流信息");
    }

    /** type "35" the logistics page of the order, "1" its after-sale page. */
    Object getOrderUrl(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        String page = "35".equals(call.str("type")) ? "orderLogistics" : "orderAfterSale";
        return J.o("url", server.baseUrl() + "h5/" + page + "?orderNo=" + order.orderNo);
    }

    Object getUrlByOrder(Call call) {
        return getOrderUrl(call);
    }

    /** Cancels the order's after-sale application. */
    Object queryOrderStatusByChannel(Call call) {
        Store.Order order = store.order(call.user(), call.str("orderNo"));
        if (order.afterSale == null || !"applied".equals(order.afterSale.get("status").getAsString())) {
            throw new MallServer.ApiError(MallServer.FAILED, "没有进行中的售后申请");
        }
        order.afterSale.addProperty("status", "cancelled");
        return new MallServer.Envelope(J.o("message", "售后申请已撤销"));
    }
}
