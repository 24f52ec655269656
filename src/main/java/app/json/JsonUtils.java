/*
 * Hands out the network layer's Gson, so JSON here uses the same instance as the network code.
 */
package app.json;

import com.google.gson.Gson;

import app.network.GsonHolder;

/**
 * 共用的Gson：网络层的那一个。
 */
public class JsonUtils {

    public static Gson getGson() {
        return GsonHolder.getGson();
    }
}
