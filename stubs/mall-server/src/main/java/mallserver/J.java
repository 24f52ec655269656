/*
 * Part of the mall stand-in server (stubs/mall-server): builds JSON objects from name/value pairs.
 */
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class J {

    /** o("a", 1, "b", "x") gives {"a":1,"b":"x"}; values go through Gson, nulls are left out. */
    static JsonObject o(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value != null) {
                object.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : Store.GSON.toJsonTree(value));
            }
        }
        return object;
    }

    /** a("x", "y") gives ["x","y"]. */
    static JsonArray a(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(value instanceof JsonElement ? (JsonElement) value : Store.GSON.toJsonTree(value));
        }
        return array;
    }
}
