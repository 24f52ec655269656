/*
 * Part of the mall stand-in server (stubs/mall-server): one API call, its JSON body (or form
 * fields), uploaded files and the signed-in user it was made for.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;

public class Call {

    final MallServer server;
    final JsonObject body;
    final String token;
    final String userIdHeader;
    final String versionHeader;
    /** Uploaded files: name and bytes, in the order sent. */
    final List<String> fileNames = new ArrayList<>();
    final List<byte[]> files = new ArrayList<>();

    Call(MallServer server, HttpExchange exchange, JsonObject body) {
        this.server = server;
        this.body = body;
        this.token = exchange.getRequestHeaders().getFirst("token");
        this.userIdHeader = exchange.getRequestHeaders().getFirst("userId");
        this.versionHeader = exchange.getRequestHeaders().getFirst("version");
    }

    String str(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A value that must be there and not empty. */
    String required(String key) {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new MallServer.ApiError(MallServer.FAILED, "缺少参数 " + key);
        }
        return value;
    }

    int integer(String key, int fallback) {
        String value = str(key);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new MallServer.ApiError(MallServer.FAILED, "参数 " + key + " 不是数字");
        }
    }

    boolean bool(String key) {
        return "true".equals(str(key));
    }

    List<String> list(String key) {
        List<String> values = new ArrayList<>();
        JsonElement value = body.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement item : (JsonArray) value) {
                values.add(item.getAsString());
            }
        }
        return values;
    }

    /** The signed-in user (from the userId header), or null. */
    Store.User userOrNull() {
        return userIdHeader == null || userIdHeader.isEmpty() ? null : server.store.users.get(userIdHeader);
    }

    /** The signed-in user; a call without one answers "please log in". */
    Store.User user() {
        Store.User user = userOrNull();
        if (user == null) {
            throw new MallServer.ApiError(MallServer.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }
}
