/*
 * Part of the mall stand-in server (stubs/mall-server): sign-in (the SMS code it issues is the only
 * one it accepts; one-click login answers an error), profile, avatar upload, messages, settings,
 * app update and telemetry (accepted and recorded). One method per MallApi endpoint, named after it.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class AccountApi {

    private final MallServer server;
    private final Store store;

    AccountApi(MallServer server) {
        this.server = server;
        this.store = server.store;
        server.on("sendSmsCode", this::sendSmsCode);
        server.on("loginBySms", this::loginBySms);
        server.on("loginByToken", this::loginByToken);
        server.on("loginByUser", this::loginByUser);
        server.on("getAuthAgreement", this::getAuthAgreement);
        server.on("verifyPhoneCode", this::verifyPhoneCode);
        server.on("setPayPassword", this::setPayPassword);
        server.on("getVdiStatus", this::getVdiStatus);
        server.on("getCaptchaImage", this::getCaptchaImage);
        server.on("getUserBasisInfo", this::getUserBasisInfo);
        server.on("uploadFiles", this::uploadFiles);
        server.on("uploadAvatar", this::uploadAvatar);
        server.on("getMessageList", this::getMessageList);
        server.on("getMuInfo", this::getMuInfo);
        server.on("getCollectionList", this::getCollectionList);
        server.on("cancelCollection", this::cancelCollection);
        server.on("topCollection", this::topCollection);
        server.on("checkAppUpgrade", this::checkAppUpgrade);
        server.on("getControl", this::getControl);
        server.on("getRecommendSwitch", this::getRecommendSwitch);
        server.on("updateNotifySettings", this::updateNotifySettings);
        for (String telemetry : new String[]{"uploadDeviceInfo", "reportDeviceId", "reportSkuView", "reportShareTask"}) {
            server.on(telemetry, call -> {
                server.record(telemetry, call.body);
                return JsonNull.INSTANCE;
            });
        }
    }

    // ---------- sign-in ----------

    /** Issues a six-digit code for the phone (kept until used; the test hook smsCode reads it). */
    Object sendSmsCode(Call call) {
        String phone = call.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new MallServer.ApiError(MallServer.FAILED, "请输入正确的手机号");
        }
        store.smsCodes.put(phone, store.sixDigits());
        return JsonNull.INSTANCE;
    }

    /** The code issued to the phone must match; it is used up. */
    private void checkCode(Call call) {
        String issued = store.smsCodes.get(call.str("phone"));
        if (issued == null || !issued.equals(call.str("smsCode"))) {
            throw new MallServer.ApiError("sc100300", "验证码错误");
        }
        store.smsCodes.remove(call.str("phone"));
    }

    private JsonObject login(Store.User user, Call call) {
        return J.o("userId", user.userId, "accessToken", call.token, "account", user.phone, "password", user.secret, "phone", user.phone,
                "mobile", user.phone, "nickName", user.nickName, "avatar", store.img(user.avatar == null ? "avatar.png" : user.avatar),
                "idPerson", user.idPerson, "personId", user.idPerson, "ucAccountId", user.ucAccountId, "pwdVerified", user.payPwd != null);
    }

    Object loginBySms(Call call) {
        checkCode(call);
        Store.User user = store.userByPhone(call.str("phone"));
        user.secret = UUID.randomUUID().toString();
        return login(user, call);
    }

    /** A carrier token cannot be checked here: the app falls back to SMS login. */
    Object loginByToken(Call call) {
        throw new MallServer.ApiError("sc100301", "一键登录不可用，请使用验证码登录");
    }

    /** Signs in again with the account and the secret issued at the last sign-in. */
    Object loginByUser(Call call) {
        for (Store.User user : store.users.values()) {
            if (user.phone.equals(call.str("account")) && user.secret != null && user.secret.equals(call.str("password"))) {
                return login(user, call);
            }
        }
        throw new MallServer.ApiError("sc100302", "登录已失效，请重新登录");
    }

    Object getAuthAgreement(Call call) {
        JsonArray groups = new JsonArray();
        for (JsonElement group : store.seed.getAsJsonArray("agreements")) {
            JsonObject copy = group.getAsJsonObject().deepCopy();
            if (copy.get("group").getAsString().equals(call.str("type") == null ? "" : call.str("type"))) {
                for (JsonElement item : copy.getAsJsonArray("chiId")) {
                    item.getAsJsonObject().addProperty("protocolUrl", server.baseUrl() + item.getAsJsonObject().get("protocolUrl").getAsString());
                }
                groups.add(copy);
            }
        }
        return groups;
    }

    /** Checks the SMS code; data is a ticket for the step that follows. */
    Object verifyPhoneCode(Call call) {
        checkCode(call);
        String ticket = "V" + UUID.randomUUID().toString().replace("-", "");
        store.phoneTickets.put(ticket, call.str("phone"));
        return ticket;
    }

    /**
     * Keeps the trade password as the app sends it (encoded). A ticket from verifyPhoneCode names the
     * phone's user and is used up; without one the signed-in user sets his own.
     */
    Object setPayPassword(Call call) {
        String payPwd = call.required("payPwd");
        String ticket = call.str("verifyToken");
        Store.User user;
        if (ticket == null) {
            user = call.user();
        } else {
            String phone = store.phoneTickets.remove(ticket);
            if (phone == null || !phone.equals(call.str("phone"))) {
                throw new MallServer.ApiError(MallServer.FAILED, "验证已失效，请重新获取验证码");
            }
            user = store.userByPhone(phone);
        }
        user.payPwd = payPwd;
        return JsonNull.INSTANCE;
    }

    Object getVdiStatus(Call call) {
        return store.seed.get("vdi");
    }

    /** The sandbox ticket for the signed-in user, as a JSON string: its authorisation page and openId. */
    Object getCaptchaImage(Call call) {
        Store.User user = call.user();
        String page = server.baseUrl() + "h5/vdiAuth?sessionId=" + call.required("sessionId") + "&appId=" + call.required("appId");
        return J.o("redirectUrl", page, "openId", "O" + user.userId).toString();
    }

    // ---------- profile ----------

    Object getUserBasisInfo(Call call) {
        Store.User user = call.user();
        int unusedCoupons = 0;
        for (Store.HeldCoupon held : user.coupons) {
            unusedCoupons += !held.used && !held.expired() ? 1 : 0;
        }
        int unread = 0;
        for (JsonObject message : user.messages) {
            unread += message.get("readStatus").getAsInt() == 0 ? 1 : 0;
        }
        return J.o("userName", user.nickName, "realName", user.nickName, "userPic", user.avatar == null ? store.img("avatar.png") : user.avatar.startsWith("http") ? user.avatar : store.img(user.avatar),
                "couponNum", unusedCoupons, "integral", user.points, "msgUnReadCount", unread, "isVip", 0, "isIdentity", 0);
    }

    /** Keeps the uploaded files; they are served under files/. */
    Object uploadFiles(Call call) {
        if (call.files.isEmpty()) {
            throw new MallServer.ApiError(MallServer.FAILED, "没有文件");
        }
        JsonArray urls = new JsonArray();
        for (int i = 0; i < call.files.size(); i++) {
            String name = store.nextId("F") + "-" + call.fileNames.get(i);
            store.files.put(name, call.files.get(i));
            urls.add(J.o("type", "image", "content", name));
        }
        return J.o("imgSrc", server.baseUrl() + "files", "imgUrls", urls);
    }

    Object uploadAvatar(Call call) {
        call.user().avatar = call.required("avatarUrl");
        return JsonNull.INSTANCE;
    }

    // ---------- messages ----------

    Object getMessageList(Call call) {
        Store.User user = call.user();
        int pageNum = call.integer("pageNum", 1);
        int pageSize = call.integer("pageSize", 20);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pageNum - 1) * pageSize); i < Math.min(user.messages.size(), pageNum * pageSize); i++) {
            list.add(user.messages.get(i));
        }
        return J.o("pageNum", pageNum, "pageSize", pageSize, "pages", (user.messages.size() + pageSize - 1) / pageSize, "list", list);
    }

    /** Marks a message read. */
    Object getMuInfo(Call call) {
        for (JsonObject message : call.user().messages) {
            if (message.get("muId").getAsString().equals(call.str("muId"))) {
                message.addProperty("readStatus", 1);
                return JsonNull.INSTANCE;
            }
        }
        throw new MallServer.ApiError(MallServer.FAILED, "消息不存在");
    }

    // ---------- favourites ----------

    /** The user's favourites in their order; a goods off the shelf is invalid (status 1). */
    Object getCollectionList(Call call) {
        JsonArray list = new JsonArray();
        for (String skuCode : call.user().favourites) {
            JsonObject sku = store.sku(skuCode);
            int count = 0;
            for (Store.User user : store.users.values()) {
                count += user.favourites.contains(skuCode) ? 1 : 0;
            }
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : store.coupons.values()) {
                JsonArray only = coupon.getAsJsonArray("skuCodes");
                if (!coupon.get("freight").getAsBoolean() && coupon.get("endTime").getAsString().compareTo(Store.today()) >= 0
                        && (only.size() == 0 || only.contains(sku.get("skuCode")))) {
                    coupons.add(coupon.get("name"));
                }
            }
            long saleCents = Store.cents(sku.get("salePrice").getAsDouble());
            // kept at its sale price: an activity price below it is the drop since then
            list.add(J.o("skuCode", skuCode, "name", sku.get("name"), "srcIp", server.baseUrl() + "img", "src", sku.get("src"),
                    "salePrice", Store.yuan(Store.unitCents(sku)), "thePrice", Store.yuan(saleCents - Store.unitCents(sku)), "countNumber", count,
                    "coupons", coupons, "status", Store.onShelf(sku) ? 0 : 1));
        }
        return J.o("resultList", list);
    }

    Object cancelCollection(Call call) {
        List<String> skuCodes = call.list("skuCodes");
        if (skuCodes.isEmpty()) {
            throw new MallServer.ApiError(MallServer.FAILED, "请选择要删除的商品");
        }
        call.user().favourites.removeAll(skuCodes);
        return JsonNull.INSTANCE;
    }

    /** Moves a favourite to the top of the list. */
    Object topCollection(Call call) {
        Store.User user = call.user();
        String skuCode = call.required("skuCode");
        if (!user.favourites.contains(skuCode)) {
            throw new MallServer.ApiError(MallServer.FAILED, "商品未收藏");
        }
        List<String> rest = new ArrayList<>(user.favourites);
        rest.remove(skuCode);
        user.favourites.clear();
        user.favourites.add(skuCode);
        user.favourites.addAll(rest);
        return JsonNull.INSTANCE;
    }

    // ---------- update and settings ----------

    /** A newer version is offered when the seed's versionCode is above the app's (its "version" header). */
    Object checkAppUpgrade(Call call) {
        JsonObject version = store.seed.getAsJsonObject("appVersion");
        int current;
        try {
            current = Integer.parseInt(call.versionHeader);
        } catch (NumberFormatException e) {
            current = 0;
        }
        boolean newer = version.get("versionCode").getAsInt() > current;
        return J.o("needUpdate", newer ? 1 : 0, "versionCode", version.get("versionCode"), "versionName", version.get("versionName"),
                "title", version.get("title"), "content", version.get("content"), "downloadUrl", server.baseUrl() + version.get("apk").getAsString());
    }

    Object getControl(Call call) {
        JsonObject control = store.seed.getAsJsonObject("control").deepCopy();
        control.addProperty("customServiceUrl", server.baseUrl() + control.get("customServiceUrl").getAsString());
        return control;
    }

    Object getRecommendSwitch(Call call) {
        Store.User user = call.user();
        return J.o("pushNotify", user.pushNotify, "individuationNotify", user.individuationNotify);
    }

    /** 0 on, 1 off. */
    Object updateNotifySettings(Call call) {
        Store.User user = call.user();
        user.pushNotify = call.integer("awardPush", 0);
        user.individuationNotify = call.integer("awardSms", 0);
        return JsonNull.INSTANCE;
    }
}
