// Stand-in for the app's utility library class android.utils.code.util.BarUtils; hands on to com.blankj.utilcode.util.BarUtils.
package android.utils.code.util;

public final class BarUtils {
    private BarUtils() {}

    public static int getStatusBarHeight() { return com.blankj.utilcode.util.BarUtils.getStatusBarHeight(); }
}
