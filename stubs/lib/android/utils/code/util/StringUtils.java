// Stand-in for the app's utility library class android.utils.code.util.StringUtils; hands on to com.blankj.utilcode.util.StringUtils.
package android.utils.code.util;

public final class StringUtils {
    private StringUtils() {}

    public static String getString(int id) { return com.blankj.utilcode.util.StringUtils.getString(id); }

    public static String getString(int id, Object... formatArgs) { return com.blankj.utilcode.util.StringUtils.getString(id, formatArgs); }
}
