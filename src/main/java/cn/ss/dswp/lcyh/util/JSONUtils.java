/*
 * Parses JSON text into an instance of a given class with Gson.
 */
package cn.ss.dswp.lcyh.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class JSONUtils {
    /**
     * Null for an empty or malformed text.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            // Only syntax errors become null; other exceptions from Gson reach the caller.
            return null;
        }
    }
}
