// Stand-in for the app's utility library class android.utils.code.util.ColorUtils; hands on to com.blankj.utilcode.util.ColorUtils.
package android.utils.code.util;

public final class ColorUtils {
    private ColorUtils() {}

    public static int getColor(int colorRes) { return com.blankj.utilcode.util.ColorUtils.getColor(colorRes); }
}
