// Stand-in for the app's utility library class android.utils.code.util.ToastUtil: one short Toast at a time, shown on the main thread.
package android.utils.code.util;

import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private Toast current;

    private ToastUtil() {}

    public static ToastUtil getInstance() { return INSTANCE; }

    /** Shows a string resource; 0 (no resource) shows nothing. */
    public void show(int resId) {
        if (resId != 0) show(Utils.getApp().getString(resId));
    }

    public void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) return;
        ThreadUtils.runOnUiThread(() -> {
            if (current != null) current.cancel();
            current = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            current.show();
        });
    }
}
