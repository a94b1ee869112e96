// Stand-in for the app's utility library class android.utils.code.util.ActivityUtils; hands on to com.blankj.utilcode.util.ActivityUtils.
package android.utils.code.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {
    private ActivityUtils() {}

    public static Activity getTopActivity() { return com.blankj.utilcode.util.ActivityUtils.getTopActivity(); }

    public static boolean startActivity(Intent intent) { return com.blankj.utilcode.util.ActivityUtils.startActivity(intent); }

    public static void finishAllActivities() { com.blankj.utilcode.util.ActivityUtils.finishAllActivities(); }
}
