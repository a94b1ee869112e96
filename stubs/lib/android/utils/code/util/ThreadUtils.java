// Stand-in for the app's utility library class android.utils.code.util.ThreadUtils; hands on to com.blankj.utilcode.util.ThreadUtils.
package android.utils.code.util;

public final class ThreadUtils {
    private ThreadUtils() {}

    public static void runOnUiThread(Runnable runnable) { com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable); }
}
