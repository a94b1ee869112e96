// Stand-in for the app's utility library class android.utils.code.util.GsonUtils; hands on to com.blankj.utilcode.util.GsonUtils.
package android.utils.code.util;

public final class GsonUtils {
    private GsonUtils() {}

    public static String toJson(Object object) { return com.blankj.utilcode.util.GsonUtils.toJson(object); }

    public static <T> T fromJson(String json, Class<T> type) { return com.blankj.utilcode.util.GsonUtils.fromJson(json, type); }
}
