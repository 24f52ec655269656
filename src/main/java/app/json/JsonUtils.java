package app.json;

import com.google.gson.Gson;

/**
 * 共用的Gson。
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
