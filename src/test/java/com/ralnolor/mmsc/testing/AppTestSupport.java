package com.ralnolor.mmsc.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.server.FakeServer;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.*;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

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
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2a9c07e1d34b68");
        keepTrafficLocal();
        FakeServer s = server();
        s.reset();
        Config.setUrl(s.baseUrl());
        return s;
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(20_000_000L);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a suspend function (called from Java with the continuation it is given) to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object run(Function1<Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke((Continuation) c));
    }

    /** A test's own small HTTP server on 127.0.0.1; its base URL is "http://127.0.0.1:PORT/". */
    public static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", handler);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        return s;
    }

    /** The real SDKs (Bugly, Umeng) call their own servers: HTTP(S) to other hosts goes to a closed local port. */
    private static void keepTrafficLocal() {
        Proxy dead = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 9));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return List.of("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost()) ? Proxy.NO_PROXY : dead);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    /** Waits for a started activity whose component has this class or package name; newer other ones are dropped. */
    public static Intent nextStarted(String classOrPackage) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && (classOrPackage.equals(i.getComponent().getClassName())
                        || classOrPackage.equals(i.getComponent().getPackageName()))) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * WeChat as a phone has it: package com.tencent.mm with its version, Tencent's signing certificate (the OpenSDK
     * checks it) and its OpenSDK level in the meta-data, and its provider, which records what the SDK asks of it.
     */
    public static void installWeChat(int versionCode, int openSdkVersion) throws ReflectiveOperationException {
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.versionCode = versionCode;
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", openSdkVersion);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        WeChatProvider.QUERIES.clear();
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** WeChat's provider: records each query as "path[arguments]" and answers nothing. */
    public static class WeChatProvider extends ContentProvider {
        public static final List<String> QUERIES = new CopyOnWriteArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            QUERIES.add(uri.getLastPathSegment() + Arrays.toString(args));
            return null;
        }

        @Override public boolean onCreate() { return true; }

        @Override public String getType(Uri uri) { return null; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
