/*
 * Stand-in for the mall's server (stubs/mall-server), for the tests and the start runner: a small
 * HTTP server on a free loopback port that answers the app's token URL, every MallApi endpoint
 * (POST <baseUrl>api/<method>, JSON envelope {code, result, message, data}) and the H5 pages, from
 * its seed data file and what the calls change in memory. Sign-in, payment and ads are plain
 * stand-ins: the SMS code it issues is the only code it accepts, one-click login answers an error,
 * no payment completes unless a test marks the order paid (markPaid), ads come from the seed file.
 */
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class MallServer {

    /** One endpoint: returns the envelope's data (or an Envelope), or throws ApiError. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A failed call: its code and message go into the envelope. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply whose fields sit at the top level of the envelope, beside code. */
    public static class Envelope {
        final JsonObject top;

        public Envelope(JsonObject top) {
            this.top = top;
        }
    }

    public static final String TOKEN_INVALID = "sc401";
    public static final String NOT_LOGGED_IN = "sc100100";
    public static final String FAILED = "sc100001";

    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<String> validTokens = Collections.synchronizedList(new ArrayList<String>());
    private final List<JsonObject> telemetry = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final java.util.concurrent.atomic.AtomicInteger served = new java.util.concurrent.atomic.AtomicInteger();
    private HttpServer http;
    final Store store;

    private MallServer() {
        store = new Store(this);
        new CatalogueApi(this);
        new CartOrderApi(this);
        new AccountApi(this);
        new PayApi(this);
    }

    /** Starts a new server on 127.0.0.1 and a free port. */
    public static MallServer start() throws IOException {
        MallServer server = new MallServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "mall-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    // ---------- hooks for tests ----------

    /** How many requests it has answered so far (the start runner waits until this stays still). */
    public int served() {
        return served.get();
    }

    /** The last SMS code issued to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Puts the mall back to its seed data (TestMall.start does this before each test). */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** Marks an order paid, as a completed payment would: it moves on to "to ship" (a pre-sale order: its deposit first, then the rest). */
    public void markPaid(String orderNo) {
        synchronized (store) {
            store.markPaid(orderNo);
        }
    }

    /** Ships a paid order: it gets a waybill and a trace, and waits for receipt. */
    public void shipOrder(String orderNo) {
        synchronized (store) {
            store.ship(orderNo);
        }
    }

    /** Accepts the order's open after-sale application, as the merchant would: the goods are to be sent back. */
    public void approveAfterSale(String orderNo) {
        synchronized (store) {
            store.approveAfterSale(orderNo);
        }
    }

    /** Every token issued so far stops being valid, so the next call meets an expired token. */
    public void expireTokens() {
        validTokens.clear();
    }

    /**
     * The seed data in use (catalogue, home layout, ads, marketWindows, marketCouponWindow,
     * appVersion, ...): a test may change it before the app asks, e.g. to offer a newer version.
     */
    public JsonObject seed() {
        return store.seed;
    }

    /** Status of an order (1 unpaid, 3 to ship, 4 to receive, 5 received, 6 cancelled, 99 deleted), or -1. */
    public int orderStatus(String orderNo) {
        synchronized (store) {
            Store.Order order = store.orders.get(orderNo);
            return order == null ? -1 : order.status;
        }
    }

    /** Telemetry calls received (uploadDeviceInfo, reportDeviceId, reportSkuView, reportShareTask, exchangeCoupon), with their bodies. */
    public List<JsonObject> telemetry(String method) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (telemetry) {
            for (JsonObject call : telemetry) {
                if (method.equals(call.get("method").getAsString())) {
                    found.add(call.getAsJsonObject("body"));
                }
            }
        }
        return found;
    }

    void record(String method, JsonObject body) {
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        call.add("body", body);
        telemetry.add(call);
    }

    // ---------- HTTP ----------

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/token")) {
                readAll(exchange.getRequestBody());
                String token = "T" + UUID.randomUUID().toString().replace("-", "");
                validTokens.add(token);
                JsonObject data = new JsonObject();
                data.addProperty("accessToken", token);
                data.addProperty("tokenStatus", 2);
                sendJson(exchange, envelope("sc0", "success", "", data));
            } else if (path.startsWith("/api/")) {
                sendJson(exchange, api(path.substring("/api/".length()), exchange));
            } else if (path.startsWith("/h5/")) {
                String page = path.substring("/h5/".length());
                // the goods page (getGoodsDetail's shareH5Url, the goods detail's wvDetail) shows that goods' name and price
                JsonObject sku = page.equals("goods") ? store.skus.get(String.valueOf(exchange.getRequestURI().getQuery()).replace("skuCode=", "")) : null;
                String html = "<html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><h1>" + (sku == null ? page : sku.get("name").getAsString())
                        + "</h1><p>" + (sku == null ? exchange.getRequestURI().getRawQuery() : "¥" + Store.yuan(Store.unitCents(sku))) + "</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                byte[] file = store.files.get(path.substring("/files/".length()));
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
            } else if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", Store.PNG);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            served.incrementAndGet();
        }
    }

    private JsonObject api(String method, HttpExchange exchange) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || !validTokens.contains(token)) {
            return envelope(TOKEN_INVALID, "fail", "token失效", null);
        }
        Handler handler = handlers.get(method);
        if (handler == null) {
            return envelope("404", "fail", "no such api: " + method, null);
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Call call;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            call = Multipart.parse(this, exchange, raw, contentType);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonElement body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            call = new Call(this, exchange, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        }
        try {
            synchronized (store) {
                Object result = handler.handle(call);
                if (result instanceof Envelope) {
                    JsonObject top = ((Envelope) result).top;
                    top.addProperty("code", "sc0");
                    top.addProperty("result", "success");
                    if (!top.has("message")) {
                        top.addProperty("message", "");
                    }
                    return top;
                }
                return envelope("sc0", "success", "", Store.GSON.toJsonTree(result));
            }
        } catch (ApiError e) {
            return envelope(e.code, "fail", e.getMessage(), null);
        }
    }

    static JsonObject envelope(String code, String result, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("result", result);
        if ("fail".equals(result)) {
            // read as status by the coupon lists' error paths; a success leaves the name to the beans read from the top level
            reply.addProperty("status", result);
        }
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
