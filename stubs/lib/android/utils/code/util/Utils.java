// Stand-in for the app's utility library class android.utils.code.util.Utils; hands on to com.blankj.utilcode.util.Utils,
// which tracks the application and its activities for the other utils.
package android.utils.code.util;

import android.app.Application;

public final class Utils {
    private Utils() {}

    /** Binds the utils to this application (again when a new one starts). */
    public static void init(Application app) { com.blankj.utilcode.util.Utils.init(app); }

    public static Application getApp() { return com.blankj.utilcode.util.Utils.getApp(); }
}
