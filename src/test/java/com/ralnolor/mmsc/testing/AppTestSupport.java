package com.ralnolor.mmsc.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.server.FakeServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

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
        Signature[] certs = {new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        info.signatures = certs;
        // API 28+ readers (utilcode's AppUtils.getAppSignatures) ask for GET_SIGNING_CERTIFICATES
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(certs);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeServer s = server();
        s.reset();
        Config.setUrl(s.baseUrl());
        return s;
    }
}
