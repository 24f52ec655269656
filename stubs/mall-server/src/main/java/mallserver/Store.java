/*
 * Part of the mall stand-in server (stubs/mall-server): its state. The catalogue, categories, home
 * layout, coupons, ads, pick-up points and the demo user come from seed.json; users, carts,
 * orders, addresses, coupons held, points, messages, favourites and passwords live in memory and
 * are changed by the calls. Prices are kept in cents.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Store {

    static final Gson GSON = new Gson();
    /** A 1x1 grey PNG, served for every catalogue image. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4cOAAAASEAkHhja8nAAAAAElFTkSuQmCC");

    static class User {
        String userId;
        String phone;
        String nickName;
        String idPerson;
        long ucAccountId;
        String avatar;
        /** Issued at sign-in, given back by loginByUser. */
        String secret;
        /** The transaction password as the app sends it (already encoded by the app), or null. */
        String payPwd;
        int points;
        int pushNotify;
        int individuationNotify;
        final List<JsonObject> addresses = new ArrayList<>();
        /** Points goods the user reserved (appointments), in the order made. */
        final List<JsonObject> reserves = new ArrayList<>();
        /** skuCode -> quantity, in the order added. */
        final Map<String, Integer> cart = new LinkedHashMap<>();
        final List<HeldCoupon> coupons = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> bankCards = new ArrayList<>();
        final Set<String> favourites = new LinkedHashSet<>();
    }

    static class HeldCoupon {
        JsonObject coupon;
        boolean used;

        boolean expired() {
            return coupon.get("endTime").getAsString().compareTo(today()) < 0;
        }
    }

    static class Line {
        String skuCode;
        int quantity;
        long unitCents;
    }

    static class Order {
        String orderNo;
        String userId;
        final List<Line> lines = new ArrayList<>();
        JsonObject address;
        long goodsCents;
        long freightCents;
        long discountCents;
        long totalCents;
        int points;
        /** Placed from the cart: its lines are shown as sub-orders. */
        boolean fromCart;
        /** 1 unpaid, 3 to ship, 4 to receive, 5 received, 6 cancelled, 99 deleted */
        int status = 1;
        String createTime;
        long createdAt;
        String deliveryType;
        String pickUpPointId;
        String pickupPhone;
        String pickUpTime;
        String logisticsNo;
        final List<JsonObject> trace = new ArrayList<>();
        /** The after-sale application, or null; its "status" is "applied" or "cancelled". */
        JsonObject afterSale;
        /** A pre-sale order's deposit (0 for others), whether it is paid, and the part its cashier was last opened for (1 deposit, 2 balance). */
        long depositCents;
        boolean depositPaid;
        int extPaying;
        /** The free order of the gifts sent with this one (its associated child order), and the order a child belongs to. */
        final List<Order> children = new ArrayList<>();
        Order parent;
    }

    /** Amounts of a priced set of lines. */
    static class Priced {
        long goods;
        long freight;
        long discount;
        long freightDiscount;

        long total() {
            return goods + freight - discount - freightDiscount;
        }
    }

    final MallServer server;
    JsonObject seed;
    final Map<String, JsonObject> skus = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** verifyPhoneCode's tickets, to the phone they were issued for. */
    final Map<String, String> phoneTickets = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int sequence = 1000;

    Store(MallServer server) {
        this.server = server;
        reset();
    }

    /** Back to the seed data: every user, cart, order, code and upload made since is dropped. */
    void reset() {
        skus.clear();
        coupons.clear();
        users.clear();
        smsCodes.clear();
        phoneTickets.clear();
        orders.clear();
        files.clear();
        try (InputStream in = Store.class.getResourceAsStream("/mallserver/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (JsonElement sku : seed.getAsJsonArray("skus")) {
            skus.put(sku.getAsJsonObject().get("skuCode").getAsString(), sku.getAsJsonObject());
        }
        for (JsonElement coupon : seed.getAsJsonArray("coupons")) {
            coupons.put(coupon.getAsJsonObject().get("couponCode").getAsString(), coupon.getAsJsonObject());
        }
        JsonObject demo = seed.getAsJsonObject("demoUser");
        User user = newUser(demo.get("userId").getAsString(), demo.get("phone").getAsString());
        user.nickName = demo.get("nickName").getAsString();
        user.idPerson = demo.get("idPerson").getAsString();
        user.ucAccountId = demo.get("ucAccountId").getAsLong();
        user.points = demo.get("points").getAsInt();
        user.avatar = demo.get("avatar").getAsString();
        for (JsonElement code : demo.getAsJsonArray("coupons")) {
            hold(user, code.getAsString());
        }
        for (JsonElement card : demo.getAsJsonArray("bankCards")) {
            user.bankCards.add(card.getAsJsonObject().deepCopy());
        }
        for (JsonElement address : demo.getAsJsonArray("addresses")) {
            user.addresses.add(address.getAsJsonObject().deepCopy());
        }
        for (JsonElement message : demo.getAsJsonArray("messages")) {
            user.messages.add(message.getAsJsonObject().deepCopy());
        }
        for (JsonElement skuCode : demo.getAsJsonArray("favourites")) {
            user.favourites.add(skuCode.getAsString());
        }
        files.put("app.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
    }

    User newUser(String userId, String phone) {
        User user = new User();
        user.userId = userId;
        user.phone = phone;
        user.nickName = "用户" + phone.substring(phone.length() - 4);
        user.idPerson = "P" + userId;
        user.ucAccountId = Long.parseLong(userId);
        users.put(userId, user);
        return user;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return newUser(String.valueOf(20000 + users.size()), phone);
    }

    String nextId(String prefix) {
        return prefix + (++sequence);
    }

    String sixDigits() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    // ---------- catalogue ----------

    JsonObject sku(String skuCode) {
        JsonObject sku = skuCode == null ? null : skus.get(skuCode);
        if (sku == null) {
            throw new MallServer.ApiError(MallServer.FAILED, "商品不存在");
        }
        return sku;
    }

    static boolean onShelf(JsonObject sku) {
        return !(sku.has("offShelf") && sku.get("offShelf").getAsBoolean());
    }

    /** The price a buyer pays now: the activity price where there is one. */
    static long unitCents(JsonObject sku) {
        return cents(sku.has("activityPrice") ? sku.get("activityPrice").getAsDouble() : sku.get("salePrice").getAsDouble());
    }

    String img(String path) {
        return server.baseUrl() + "img/" + path;
    }

    /** [{name: value}, ...], the specifications the cart and order rows show. */
    static JsonArray specMaps(JsonObject sku) {
        JsonArray specs = new JsonArray();
        for (JsonElement spec : sku.getAsJsonArray("specs")) {
            JsonObject map = new JsonObject();
            map.add(spec.getAsJsonObject().get("name").getAsString(), spec.getAsJsonObject().get("value"));
            specs.add(map);
        }
        return specs;
    }

    /** [{specAlias, specValue}, ...] */
    static JsonArray specPairs(JsonObject sku) {
        JsonArray specs = new JsonArray();
        for (JsonElement spec : sku.getAsJsonArray("specs")) {
            specs.add(J.o("specAlias", spec.getAsJsonObject().get("name"), "specValue", spec.getAsJsonObject().get("value")));
        }
        return specs;
    }

    // ---------- coupons and prices ----------

    void hold(User user, String couponCode) {
        HeldCoupon held = new HeldCoupon();
        held.coupon = coupons.get(couponCode);
        user.coupons.add(held);
    }

    /** A coupon the user holds, unused and not expired, by its catalogue id; null for none (id null or <= 0). */
    HeldCoupon usable(User user, Number couponId) {
        if (couponId == null || couponId.longValue() <= 0) {
            return null;
        }
        for (HeldCoupon held : user.coupons) {
            if (!held.used && !held.expired() && held.coupon.get("id").getAsLong() == couponId.longValue()) {
                return held;
            }
        }
        throw new MallServer.ApiError("sc100205", "优惠券不可用");
    }

    static boolean applies(JsonObject coupon, List<Line> lines, long goodsCents) {
        if (coupon.get("freight").getAsBoolean()) {
            return true;
        }
        if (goodsCents < cents(coupon.get("paymentLimit").getAsDouble())) {
            return false;
        }
        JsonArray only = coupon.getAsJsonArray("skuCodes");
        if (only.size() == 0) {
            return true;
        }
        for (Line line : lines) {
            for (JsonElement skuCode : only) {
                if (skuCode.getAsString().equals(line.skuCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Held, unused, unexpired coupons that apply to these lines, goods or freight ones. */
    List<HeldCoupon> applicable(User user, List<Line> lines, boolean freight) {
        long goods = 0;
        for (Line line : lines) {
            goods += line.unitCents * line.quantity;
        }
        List<HeldCoupon> found = new ArrayList<>();
        for (HeldCoupon held : user.coupons) {
            if (!held.used && !held.expired() && held.coupon.get("freight").getAsBoolean() == freight && applies(held.coupon, lines, goods)) {
                found.add(held);
            }
        }
        return found;
    }

    Priced price(List<Line> lines, HeldCoupon goodsCoupon, HeldCoupon freightCoupon) {
        Priced priced = new Priced();
        for (Line line : lines) {
            priced.goods += line.unitCents * line.quantity;
        }
        JsonObject freight = seed.getAsJsonObject("freight");
        priced.freight = priced.goods == 0 || priced.goods >= cents(freight.get("freeOver").getAsDouble()) ? 0 : cents(freight.get("price").getAsDouble());
        if (goodsCoupon != null) {
            if (goodsCoupon.coupon.get("freight").getAsBoolean() || !applies(goodsCoupon.coupon, lines, priced.goods)) {
                throw new MallServer.ApiError("sc100205", "优惠券不适用于这些商品");
            }
            priced.discount = Math.min(priced.goods, cents(goodsCoupon.coupon.get("denomination").getAsDouble()));
        }
        if (freightCoupon != null) {
            if (!freightCoupon.coupon.get("freight").getAsBoolean()) {
                throw new MallServer.ApiError("sc100205", "不是运费券");
            }
            priced.freightDiscount = priced.freight;
        }
        return priced;
    }

    Line line(String skuCode, int quantity) {
        JsonObject sku = sku(skuCode);
        if (!onShelf(sku)) {
            throw new MallServer.ApiError("sc100200", "商品已下架");
        }
        if (quantity <= 0) {
            throw new MallServer.ApiError(MallServer.FAILED, "数量不正确");
        }
        if (quantity > sku.get("stock").getAsInt()) {
            throw new MallServer.ApiError(MallServer.FAILED, sku.get("name").getAsString() + " 库存不足");
        }
        Line line = new Line();
        line.skuCode = skuCode;
        line.quantity = quantity;
        line.unitCents = unitCents(sku);
        return line;
    }

    JsonObject address(User user, String addressId) {
        for (JsonObject address : user.addresses) {
            if (address.get("id").getAsString().equals(addressId)) {
                return address;
            }
        }
        throw new MallServer.ApiError(MallServer.FAILED, "请选择收货地址");
    }

    /** Places an order: takes the stock and the coupons, leaves it unpaid (or to ship when nothing is due). */
    Order place(User user, List<Line> lines, JsonObject address, HeldCoupon goodsCoupon, HeldCoupon freightCoupon) {
        Priced priced = price(lines, goodsCoupon, freightCoupon);
        Order order = new Order();
        order.orderNo = nextId("SO");
        order.userId = user.userId;
        order.lines.addAll(lines);
        order.address = address;
        order.goodsCents = priced.goods;
        order.freightCents = priced.freight - priced.freightDiscount;
        order.discountCents = priced.discount;
        order.totalCents = priced.total();
        order.createdAt = System.currentTimeMillis();
        order.createTime = now();
        for (Line line : lines) {
            JsonObject sku = sku(line.skuCode);
            sku.addProperty("stock", sku.get("stock").getAsInt() - line.quantity);
            order.depositCents += sku.has("deposit") ? cents(sku.get("deposit").getAsDouble()) * line.quantity : 0;
        }
        if (goodsCoupon != null) {
            goodsCoupon.used = true;
        }
        if (freightCoupon != null) {
            freightCoupon.used = true;
        }
        if (order.totalCents <= 0) {
            order.status = 3;
        }
        orders.put(order.orderNo, order);
        return order;
    }

    Order order(User user, String orderNo) {
        Order order = orderNo == null ? null : orders.get(orderNo);
        if (order == null || !order.userId.equals(user.userId) || order.status == 99) {
            throw new MallServer.ApiError(MallServer.FAILED, "订单不存在");
        }
        return order;
    }

    /** Pays what is due: a pre-sale order's deposit first, else the whole order, with its gift order. */
    void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order != null && order.status == 1 && order.depositCents > 0 && !order.depositPaid) {
            order.depositPaid = true;
        } else if (order != null && order.status == 1) {
            order.status = 3;
            order.children.forEach(child -> markPaid(child.orderNo));
        }
    }

    void ship(String orderNo) {
        Order order = orders.get(orderNo);
        if (order != null && order.status == 3) {
            order.status = 4;
            order.logisticsNo = nextId("SF");
            order.trace.add(J.o("content", "商家已发货", "msgTime", now(), "operator", "示例仓", "context", "商家已发货", "ftime", now()));
            order.trace.add(J.o("content", "快件已到达转运中心", "msgTime", now(), "operator", "转运中心", "context", "快件已到达转运中心", "ftime", now()));
            order.children.forEach(child -> ship(child.orderNo));
        }
    }

    /** The merchant accepts an open after-sale application: the goods are to be sent back to the mall's return address. */
    void approveAfterSale(String orderNo) {
        Order order = orders.get(orderNo);
        if (order != null && order.afterSale != null && "applied".equals(order.afterSale.get("status").getAsString())) {
            order.afterSale.addProperty("fxStatus", 5);
            order.afterSale.addProperty("fxStatusDesc", "审核通过，请寄回商品");
            order.afterSale.addProperty("pickwareCustomerContactName", "示例商城售后");
            order.afterSale.addProperty("pickwareCustomerTel", "400-000-0000");
            order.afterSale.addProperty("pickwareCustomerAddress", "北京市朝阳区示例路1号");
        }
    }

    // ---------- formats ----------

    static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    static String yuan(long cents) {
        return String.format(Locale.ROOT, "%.2f", cents / 100.0);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
