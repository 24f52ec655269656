/*
 * Part of the mall stand-in server (stubs/mall-server): home layout, goods, search, categories,
 * recommended goods, pick-up points, ads and marketing windows, all from the seed data. One method per MallApi
 * endpoint, named after it.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CatalogueApi {

    private final MallServer server;
    private final Store store;

    CatalogueApi(MallServer server) {
        this.server = server;
        this.store = server.store;
        server.on("getHomeParam", this::getHomeParam);
        server.on("getIndexHome", this::getIndexHome);
        server.on("getSeckillGoods", this::getSeckillGoods);
        server.on("searchGoodsSynthesize", this::searchGoodsSynthesize);
        server.on("searchGoodsList", this::searchGoodsList);
        server.on("getShopTypes", this::getShopTypes);
        server.on("getSkuIntroduction", this::getSkuIntroduction);
        server.on("getGoodsUpdateTime", this::getGoodsUpdateTime);
        server.on("getGoodsBaseInfo", this::getGoodsBaseInfo);
        server.on("getGoodsDetail", this::getGoodsDetail);
        server.on("getRecommendGoods", this::getRecommendGoods);
        server.on("getRecommendConfirmGoods", this::getRecommendConfirmGoods);
        server.on("updateDeliveryLocation", this::updateDeliveryLocation);
        server.on("getPickUpAddressList", this::getPickUpAddressList);
        server.on("getAds", this::getAds);
        server.on("getAdDetail", this::getAdDetail);
        server.on("exchangeCoupon", this::exchangeCoupon);
        server.on("getMarketCouponWindow", this::getMarketCouponWindow);
        server.on("getMarketWindow", this::getMarketWindow);
    }

    /** type 0 is the home page, 2 the search area. */
    private JsonObject layout(Call call) {
        return store.seed.getAsJsonObject(call.integer("type", 0) == 2 ? "searchArea" : "home");
    }

    Object getHomeParam(Call call) {
        JsonObject layout = layout(call);
        return J.o("indexParams", layout.get("indexParams"), "changeFactor", layout.get("changeFactor"), "marketOpen", layout.get("marketOpen"));
    }

    Object getIndexHome(Call call) {
        JsonObject layout = layout(call);
        return J.o("normal", withPictures(layout.get("normal").deepCopy()), "srcIp", server.baseUrl());
    }

    /** The seed's picture paths (picSrc, in decorations and their child categories) as the URLs the app loads. */
    private JsonElement withPictures(JsonElement element) {
        for (JsonElement child : element.isJsonArray() ? element.getAsJsonArray() : new JsonArray()) {
            withPictures(child);
        }
        for (Map.Entry<String, JsonElement> entry : element.isJsonObject() ? element.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            if (entry.getKey().equals("picSrc")) {
                JsonArray urls = new JsonArray();
                for (JsonElement path : entry.getValue().getAsJsonArray()) {
                    urls.add(server.baseUrl() + path.getAsString());
                }
                entry.setValue(urls);
            } else {
                withPictures(entry.getValue());
            }
        }
        return element;
    }

    Object getSeckillGoods(Call call) {
        JsonArray goods = new JsonArray();
        for (String skuCode : call.required("proSkuNum").split(",")) {
            JsonObject sku = store.sku(skuCode.trim());
            goods.add(J.o("skuCode", sku.get("skuCode"), "name", sku.get("name"), "src", sku.get("src"), "srcIp", server.baseUrl() + "img/",
                    "activityPrice", Store.yuan(Store.unitCents(sku)), "salePrice", Store.yuan(Store.cents(sku.get("salePrice").getAsDouble())),
                    "tag", "秒杀", "actSeasonEndTime", sku.has("seckillEnd") ? sku.get("seckillEnd") : null, "activeStatus", 1));
        }
        return goods;
    }

    /** A page of goods, as GoodsSearchResponse reads them: list and total at the top level. */
    private MallServer.Envelope page(List<JsonObject> skus, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(skus.size(), pageNum * pageSize); i++) {
            list.add(goodsBean(skus.get(i)));
        }
        return new MallServer.Envelope(J.o("list", list, "total", skus.size(), "pageNum", pageNum, "pageSize", pageSize));
    }

    JsonObject goodsBean(JsonObject sku) {
        return J.o("skuCode", sku.get("skuCode"), "imageUrl", store.img(sku.get("src").getAsString()), "name", sku.get("name"),
                "keywords", sku.get("keywords"), "tag", sku.get("tag"), "salePrice", Store.yuan(Store.cents(sku.get("salePrice").getAsDouble())),
                "activityPrice", sku.has("activityPrice") ? Store.yuan(Store.unitCents(sku)) : null,
                "vipPrice", Store.yuan(Store.cents(sku.get("vipPrice").getAsDouble())), "isSelf", true, "updateTime", sku.get("updateTime"),
                "isRecommend", false);
    }

    /** On-shelf goods that are sold for money (not points goods). */
    private List<JsonObject> shelf() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sku : store.skus.values()) {
            if (Store.onShelf(sku) && !sku.has("integral")) {
                found.add(sku);
            }
        }
        return found;
    }

    Object searchGoodsSynthesize(Call call) {
        List<JsonObject> skus = new ArrayList<>();
        String skuCodes = call.str("skuCodes");
        if (skuCodes != null && !skuCodes.isEmpty()) {
            for (String skuCode : Arrays.asList(skuCodes.split(","))) {
                JsonObject sku = store.skus.get(skuCode.trim());
                if (sku != null && Store.onShelf(sku)) {
                    skus.add(sku);
                }
            }
        } else {
            skus = shelf();
        }
        return page(skus, call.integer("pageNum", 1), 10);
    }

    /**
     * A page of goods by type: 1 a category with the ones under it, 2 a keyword in the name or the
     * keywords, 3 the same category as the sku (the sku itself left out), 4 a goods list code (a
     * category id, ALL for every good, or a list the seed's goodsLists names), 5 comma-separated
     * sku codes. Sort "price" orders by the price paid, "sale" by the quantity ordered, desc from
     * the highest; other sorts keep the catalogue's order.
     */
    Object searchGoodsList(Call call) {
        int type = call.integer("type", 3);
        String key = call.required("skuCode");
        List<JsonObject> found = new ArrayList<>();
        JsonObject lists = store.seed.getAsJsonObject("goodsLists");
        if (type == 5 || type == 4 && lists.has(key)) {
            for (String skuCode : (type == 5 ? key : lists.get(key).getAsString()).split(",")) {
                JsonObject sku = store.skus.get(skuCode.trim());
                if (sku != null && Store.onShelf(sku)) {
                    found.add(sku);
                }
            }
        } else if (type == 3) {
            JsonObject sku = store.sku(key);
            for (JsonObject other : shelf()) {
                if (other != sku && other.get("categoryId").equals(sku.get("categoryId"))) {
                    found.add(other);
                }
            }
        } else {
            for (JsonObject sku : shelf()) {
                boolean match = type == 2
                        ? sku.get("name").getAsString().contains(key) || sku.getAsJsonArray("keywords").contains(new JsonPrimitive(key))
                        : type == 4 && "ALL".equals(key) || inCategory(sku.get("categoryId").getAsLong(), call.integer("skuCode", 0));
                if (match) {
                    found.add(sku);
                }
            }
        }
        Map<String, Integer> sold = new HashMap<>();
        for (Store.Order order : store.orders.values()) {
            if (order.status != 6) {
                for (Store.Line line : order.lines) {
                    sold.merge(line.skuCode, line.quantity, Integer::sum);
                }
            }
        }
        Comparator<JsonObject> order = "price".equals(call.str("sort")) ? Comparator.comparingLong(Store::unitCents)
                : "sale".equals(call.str("sort")) ? Comparator.comparingInt(sku -> sold.getOrDefault(sku.get("skuCode").getAsString(), 0)) : null;
        if (order != null) {
            found.sort(call.bool("desc") ? order.reversed() : order);
        }
        return page(found, call.integer("pageNum", 1), call.integer("pageSize", 20));
    }

    /** Whether the category leaf is the category id or lies under it. */
    private boolean inCategory(long leaf, long id) {
        return leaf == id || contains(category(store.seed.getAsJsonArray("categories"), id), leaf);
    }

    private static JsonObject category(JsonArray level, long id) {
        for (JsonElement element : level == null ? new JsonArray() : level) {
            JsonObject category = element.getAsJsonObject();
            JsonObject found = category.get("id").getAsLong() == id ? category : category(category.getAsJsonArray("child"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean contains(JsonObject category, long leaf) {
        for (JsonElement child : category == null || !category.has("child") ? new JsonArray() : category.getAsJsonArray("child")) {
            if (child.getAsJsonObject().get("id").getAsLong() == leaf || contains(child.getAsJsonObject(), leaf)) {
                return true;
            }
        }
        return false;
    }

    /** The catalogue's categories: parentId 0 gives the first level, else that category's children, each with its own. */
    Object getShopTypes(Call call) {
        JsonArray categories = store.seed.getAsJsonArray("categories");
        JsonArray found = new JsonArray();
        int parentId = call.integer("parentId", 0);
        if (parentId == 0) {
            for (JsonElement category : categories) {
                found.add(J.o("id", category.getAsJsonObject().get("id"), "name", category.getAsJsonObject().get("name")));
            }
            return found;
        }
        JsonObject parent = category(categories, parentId);
        if (parent != null && parent.has("child")) {
            for (JsonElement child : parent.getAsJsonArray("child")) {
                found.add(withIcons(child.getAsJsonObject().deepCopy()));
            }
        }
        return found;
    }

    private JsonObject withIcons(JsonObject category) {
        if (category.has("iconSrc")) {
            category.addProperty("iconSrc", server.baseUrl() + category.get("iconSrc").getAsString());
        }
        for (JsonElement child : category.has("child") ? category.getAsJsonArray("child") : new JsonArray()) {
            withIcons(child.getAsJsonObject());
        }
        return category;
    }

    /** Data only for goods that can be bought; sold out or off the shelf gives none. */
    Object getSkuIntroduction(Call call) {
        JsonObject sku = store.sku(call.str("skuCode"));
        if (!Store.onShelf(sku) || sku.get("stock").getAsInt() <= 0) {
            return JsonNull.INSTANCE;
        }
        return J.o("skuCode", sku.get("skuCode"), "skuName", sku.get("name"), "salePrice", Store.yuan(Store.unitCents(sku)), "stock", sku.get("stock"));
    }

    Object getGoodsUpdateTime(Call call) {
        JsonObject sku = store.sku(call.str("skuCode"));
        if (!Store.onShelf(sku)) {
            throw new MallServer.ApiError("sc100200", "商品已下架");
        }
        return J.o("lastModify", sku.get("updateTime"));
    }

    private JsonObject skuInfo(JsonObject sku) {
        String price = Store.yuan(Store.unitCents(sku));
        return J.o("skuCode", sku.get("skuCode"), "name", sku.get("name"), "salePrice", price, "estimatePrice", price,
                "beforeSeckillPrice", sku.has("activityPrice") ? Store.yuan(Store.cents(sku.get("salePrice").getAsDouble())) : null,
                "vipPrice", Store.yuan(Store.cents(sku.get("vipPrice").getAsDouble())), "src", sku.get("src"), "srcIp", server.baseUrl() + "img/",
                "srcs", J.a(store.img(sku.get("src").getAsString())), "surplus", sku.get("stock"),
                "isBuy", Store.onShelf(sku) && sku.get("stock").getAsInt() > 0, "limitQuantity", 0, "alreadyBoughtQuantity", 0,
                "isSeckill", sku.has("seckillEnd") ? 1 : 0, "actType", sku.has("seckillEnd") ? 1 : 0,
                "actEndTime", sku.has("seckillEnd") ? sku.get("seckillEnd") : null, "supplier", "示例商城自营",
                "serviceSafeguards", J.a("正品保障", "七天无理由退货"), "coupons", new JsonArray(),
                "restrictions", new JsonArray(), "restrictionLabels", new JsonArray());
    }

    /** The spec tree of the sku's group: each spec's values with the skus that carry them; the sku's own values checked. */
    private JsonArray skuSpecs(JsonObject sku) {
        JsonArray tree = new JsonArray();
        JsonArray own = sku.getAsJsonArray("specs");
        for (int s = 0; s < own.size(); s++) {
            String name = own.get(s).getAsJsonObject().get("name").getAsString();
            String checked = own.get(s).getAsJsonObject().get("value").getAsString();
            List<String> values = new ArrayList<>();
            List<JsonArray> skuCodes = new ArrayList<>();
            for (JsonObject other : store.skus.values()) {
                if (!other.get("group").equals(sku.get("group"))) {
                    continue;
                }
                for (JsonElement spec : other.getAsJsonArray("specs")) {
                    if (spec.getAsJsonObject().get("name").getAsString().equals(name)) {
                        String value = spec.getAsJsonObject().get("value").getAsString();
                        if (!values.contains(value)) {
                            values.add(value);
                            skuCodes.add(new JsonArray());
                        }
                        skuCodes.get(values.indexOf(value)).add(other.get("skuCode"));
                    }
                }
            }
            JsonArray specValues = new JsonArray();
            for (int v = 0; v < values.size(); v++) {
                specValues.add(J.o("specValue", values.get(v), "skuCodes", skuCodes.get(v), "isEnabled", true, "isChecked", values.get(v).equals(checked)));
            }
            tree.add(J.o("specId", s + 1, "name", name, "checkedSpecValuePosition", values.indexOf(checked), "checkedSkuCodes", skuCodes.get(values.indexOf(checked)),
                    "specValues", specValues));
        }
        return tree;
    }

    Object getGoodsBaseInfo(Call call) {
        JsonObject sku = store.sku(call.str("skuCode"));
        return J.o("skuInfo", skuInfo(sku), "skuSpecs", skuSpecs(sku), "priceDesc", J.o("title", "价格说明", "content", "划线价为参考价"));
    }

    Object getGoodsDetail(Call call) {
        JsonObject sku = store.sku(call.str("skuCode"));
        Store.User user = call.userOrNull();
        return J.o("skuInfo", skuInfo(sku), "skuSpecs", skuSpecs(sku), "amount", Store.yuan(Store.unitCents(sku)),
                "priceDesc", J.o("title", "价格说明", "content", "划线价为参考价"), "valueAddTypeList", new JsonArray(), "giveawayInfo", sku.get("giveawayInfo"),
                "collectStatus", user != null && user.favourites.contains(sku.get("skuCode").getAsString()) ? 1 : 0, "pickupType", 1,
                "shareH5Url", server.baseUrl() + "h5/goods?skuCode=" + sku.get("skuCode").getAsString(), "cashback", false, "cashbackAmount", false,
                "sendReceivePromise", freeFreight(Store.unitCents(sku)));
    }

    /** The freight promise of goods at this price: free over the seed's freeOver line. */
    private String freeFreight(long cents) {
        JsonObject freight = store.seed.getAsJsonObject("freight");
        return cents >= Store.cents(freight.get("freeOver").getAsDouble()) ? "包邮" : "满" + freight.get("freeOver").getAsString() + "元包邮";
    }

    Object getRecommendGoods(Call call) {
        List<JsonObject> skus = shelf();
        int pageNum = call.integer("pageNum", 1);
        int pageSize = call.integer("pageSize", 20);
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(skus.size(), pageNum * pageSize); i++) {
            JsonObject sku = skus.get(i);
            items.add(J.o("skuCode", sku.get("skuCode"), "skuName", sku.get("name"), "srcIp", server.baseUrl() + "img/", "skuImg", sku.get("src"),
                    "type", 0, "price", Store.yuan(Store.cents(sku.get("vipPrice").getAsDouble())), "salePrice", Store.yuan(Store.unitCents(sku)),
                    "updateTime", sku.get("updateTime")));
        }
        return J.o("total", skus.size(), "skuInfor", items);
    }

    /** One add-on goods not among the given skus. */
    Object getRecommendConfirmGoods(Call call) {
        List<String> given = call.list("skuCodes");
        for (JsonObject sku : shelf()) {
            if (!given.contains(sku.get("skuCode").getAsString())) {
                return J.o("skuCode", sku.get("skuCode"), "name", sku.get("name"), "src", sku.get("src"), "srcIp", server.baseUrl() + "img/",
                        "salePrice", Store.yuan(Store.cents(sku.get("salePrice").getAsDouble())), "specialPrice", Store.yuan(Store.cents(sku.get("vipPrice").getAsDouble())),
                        "goodsSpecs", Store.specPairs(sku));
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The sku's price with the coupon taken off, in whole yuan; a coupon that does not apply is refused. */
    Object updateDeliveryLocation(Call call) {
        JsonObject sku = store.sku(call.str("skuCode"));
        long price = Store.unitCents(sku);
        String couponCode = call.str("couponCode");
        if (couponCode != null && !couponCode.isEmpty()) {
            JsonObject coupon = store.coupons.get(couponCode);
            Store.Line line = new Store.Line();
            line.skuCode = sku.get("skuCode").getAsString();
            line.quantity = 1;
            line.unitCents = price;
            if (coupon == null || coupon.get("freight").getAsBoolean() || !Store.applies(coupon, Arrays.asList(line), price)) {
                throw new MallServer.ApiError("sc100205", "优惠券不适用");
            }
            price -= Store.cents(coupon.get("denomination").getAsDouble());
        }
        return price / 100;
    }

    Object getPickUpAddressList(Call call) {
        store.sku(call.str("skuCode"));
        JsonArray points = new JsonArray();
        for (JsonElement point : store.seed.getAsJsonArray("pickUpPoints")) {
            JsonObject p = point.getAsJsonObject().deepCopy();
            p.addProperty("fullAddress", p.get("province").getAsString() + p.get("city").getAsString() + p.get("district").getAsString()
                    + p.get("street").getAsString() + p.get("detailAddress").getAsString());
            p.addProperty("status", "1");
            points.add(p);
        }
        return points;
    }

    /** A seed ad or window with its pictures (imgUrl, bottomImg) as the URLs the app loads, as the home feed's. */
    private JsonObject withUrls(JsonElement ad) {
        JsonObject copy = ad.getAsJsonObject().deepCopy();
        for (String key : new String[]{"imgUrl", "bottomImg"}) {
            if (copy.has(key) && !copy.get(key).getAsString().isEmpty()) {
                copy.addProperty(key, server.baseUrl() + copy.get(key).getAsString());
            }
        }
        return copy;
    }

    /** Ads of a placement: the seed ads whose "placement" is the type asked for. */
    Object getAds(Call call) {
        JsonArray ads = new JsonArray();
        for (JsonElement ad : store.seed.getAsJsonArray("ads")) {
            if (ad.getAsJsonObject().get("placement").getAsString().equals(call.str("type"))) {
                ads.add(withUrls(ad));
            }
        }
        return ads;
    }

    /** The ad of one slot (its "code"), or none. */
    Object getAdDetail(Call call) {
        for (JsonElement ad : store.seed.getAsJsonArray("ads")) {
            if (ad.getAsJsonObject().get("code").getAsString().equals(call.str("codeId"))) {
                return withUrls(ad);
            }
        }
        return JsonNull.INSTANCE;
    }

    Object exchangeCoupon(Call call) {
        server.record("exchangeCoupon", call.body);
        return JsonNull.INSTANCE;
    }

    Object getMarketCouponWindow(Call call) {
        return withUrls(store.seed.get("marketCouponWindow"));
    }

    Object getMarketWindow(Call call) {
        JsonArray windows = new JsonArray();
        for (JsonElement window : store.seed.getAsJsonArray("marketWindows")) {
            windows.add(withUrls(window));
        }
        return windows;
    }
}
