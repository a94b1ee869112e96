// Stand-in for the app's utility library class android.utils.code.util.ScreenUtils; hands on to com.blankj.utilcode.util.ScreenUtils.
package android.utils.code.util;

public final class ScreenUtils {
    private ScreenUtils() {}

    public static int getScreenWidth() { return com.blankj.utilcode.util.ScreenUtils.getScreenWidth(); }
}
