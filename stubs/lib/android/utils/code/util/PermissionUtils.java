// Stand-in for the app's utility library class android.utils.code.util.PermissionUtils: the grant check hands on to
// com.blankj.utilcode.util.PermissionUtils; the request goes through the top activity's ActivityResultRegistry.
package android.utils.code.util;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PermissionUtils {
    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    private static final AtomicInteger SEQ = new AtomicInteger();
    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String[] permissions) { this.permissions = permissions; }

    public static boolean isGranted(String... permissions) {
        return com.blankj.utilcode.util.PermissionUtils.isGranted(permissions);
    }

    public static PermissionUtils permissionGroup(String... permissions) { return new PermissionUtils(permissions); }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Asks the user for the permissions still missing; the callback tells whether all are granted then. */
    public void request() {
        if (isGranted(permissions)) {
            if (callback != null) callback.onGranted();
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        // Without a ComponentActivity on top, this stub reports onDenied and never asks the user,
        // unlike com.blankj.utilcode's PermissionUtils, which asks from a transparent activity of
        // its own.
        if (!(top instanceof ComponentActivity)) {
            if (callback != null) callback.onDenied();
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) top).getActivityResultRegistry().register(
                "PermissionUtils#" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher.get().unregister();
                    if (callback == null) return;
                    if (isGranted(permissions)) callback.onGranted();
                    else callback.onDenied();
                }));
        launcher.get().launch(permissions);
    }
}
