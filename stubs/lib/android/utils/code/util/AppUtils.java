// Stand-in for the app's utility library class android.utils.code.util.AppUtils; hands on to com.blankj.utilcode.util.AppUtils.
package android.utils.code.util;

import android.content.pm.Signature;

public final class AppUtils {
    private AppUtils() {}

    public static String getAppVersionName() { return com.blankj.utilcode.util.AppUtils.getAppVersionName(); }

    public static Signature[] getAppSignatures() { return com.blankj.utilcode.util.AppUtils.getAppSignatures(); }
}
