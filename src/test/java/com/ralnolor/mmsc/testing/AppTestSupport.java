package com.ralnolor.mmsc.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.server.FakeServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * What every installed APK and a user's answers give the app: a signing certificate, the granted
 * permissions, and the server stand-in on this machine as the app's base URL.
 */
public final class AppTestSupport {
    private static FakeServer server;

    private AppTestSupport() {
    }

    public static synchronized FakeServer server() {
        if (server == null) {
            server = new FakeServer();
            server.start();
        }
        return server;
    }

    /** Installs the package as a device would and points the app at the server stand-in. */
    public static FakeServer install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        info.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(info.signatures);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeServer s = server();
        s.reset();
        Config.setUrl(s.baseUrl());
        return s;
    }

    /** Idles the main looper until the condition holds; fails after 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 5 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
