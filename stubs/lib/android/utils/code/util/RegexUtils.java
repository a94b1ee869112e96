// Stand-in for the app's utility library class android.utils.code.util.RegexUtils; hands on to com.blankj.utilcode.util.RegexUtils.
package android.utils.code.util;

public final class RegexUtils {
    private RegexUtils() {}

    public static boolean isMobileSimple(CharSequence input) { return com.blankj.utilcode.util.RegexUtils.isMobileSimple(input); }
}
