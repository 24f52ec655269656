/*
 * One Gson built when the class loads and shared by every caller; Gson instances are thread-safe.
 */
package app.network;

import com.google.gson.Gson;

/**
 * 网络层共用的 Gson 实例。
 */
public class GsonHolder {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
