// Stand-in for the app's utility library class android.utils.code.util.SizeUtils; hands on to com.blankj.utilcode.util.SizeUtils.
package android.utils.code.util;

public final class SizeUtils {
    private SizeUtils() {}

    public static int dp2px(float dpValue) { return com.blankj.utilcode.util.SizeUtils.dp2px(dpValue); }
}
