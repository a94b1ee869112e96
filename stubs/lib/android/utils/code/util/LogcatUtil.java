// Stand-in for the app's utility library class android.utils.code.util.LogcatUtil: debug logging to logcat.
package android.utils.code.util;

import android.util.Log;

public final class LogcatUtil {
    private static final String TAG = "LogcatUtil";

    private LogcatUtil() {}

    public static void d(Object msg) { Log.d(TAG, String.valueOf(msg)); }
}
