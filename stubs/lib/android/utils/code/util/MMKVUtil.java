// Stand-in for the app's utility library class android.utils.code.util.MMKVUtil: the same key-value calls, kept in
// SharedPreferences (MMKV's native library does not load on the JVM).
package android.utils.code.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKVUtil {
    private static final String FILE = "mmkv_default";
    private static volatile Context appContext;
    private static final MMKVUtil INSTANCE = new MMKVUtil();

    private MMKVUtil() {}

    /** Binds the store to the application of this context. */
    public static MMKVUtil getInstance(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context c = appContext != null ? appContext : Utils.getApp();
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void encode(String key, String value) { prefs().edit().putString(key, value).apply(); }

    public static void encode(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }

    public static String decodeString(String key, String defaultValue) { return prefs().getString(key, defaultValue); }

    public static boolean decodeBoolean(String key, boolean defaultValue) { return prefs().getBoolean(key, defaultValue); }
}
