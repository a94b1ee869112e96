// Stand-in for the app's utility library class android.utils.code.util.KeyboardUtils; hands on to com.blankj.utilcode.util.KeyboardUtils.
package android.utils.code.util;

import android.app.Activity;
import android.view.View;

public final class KeyboardUtils {
    private KeyboardUtils() {}

    public static boolean isSoftInputVisible(Activity activity) { return com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(activity); }

    public static void hideSoftInput(Activity activity) { com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity); }

    public static void hideSoftInput(View view) { com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view); }

    public static void showSoftInput(View view) { com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view); }
}
