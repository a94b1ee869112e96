// Stand-in for the app's utility library class android.utils.code.util.GsonUtils; hands on to com.blankj.utilcode.util.GsonUtils.
package android.utils.code.util;

import com.google.gson.JsonParseException;

public final class GsonUtils {
    private GsonUtils() {}

    public static String toJson(Object object) { return com.blankj.utilcode.util.GsonUtils.toJson(object); }

    /** Null for text that is not JSON of that type. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
