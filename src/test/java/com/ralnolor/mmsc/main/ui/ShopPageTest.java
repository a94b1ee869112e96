package com.ralnolor.mmsc.main.ui;

import static com.ralnolor.mmsc.testing.AppTestSupport.await;
import static com.ralnolor.mmsc.testing.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.utils.code.util.MMKVUtil;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.main.ui.save.TransActivity;
import com.ralnolor.mmsc.testing.AppTestSupport;
import com.ralnolor.mmsc.testing.AppTestSupport.WeChatProvider;
import com.ralnolor.mmsc.wxapi.WXEntryActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Shop pages on the next-page screen: what their messages do and the screen itself. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShopPageTest.LosslessPng.class)
public class ShopPageTest {
    /** Android writes PNG losslessly compressed whatever the quality; Robolectric's legacy graphics store it raw at 100. */
    @Implements(Bitmap.class)
    public static class LosslessPng extends ShadowLegacyBitmap {
        @Implementation
        protected boolean compress(Bitmap.CompressFormat format, int quality, OutputStream stream) {
            // Only PNG is switched to quality 0; JPEG and other formats keep the caller's quality,
            // which the saved-image check relies on.
            return super.compress(format, format == Bitmap.CompressFormat.PNG ? 0 : quality, stream);
        }
    }

    private static final String PAGE = "https://shop1.m.youzan.com/v2/goods/g1";
    private Application app;
    private HttpServer images;
    private String image;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.install();
        AppTestSupport.installWeChat(1400, 671090490);
        app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 12×8 all-black PNG; the handler sends these bytes for every request, whatever the
        // path.
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        images = AppTestSupport.serve(ex -> {
            // The content length is the PNG's exact size, so the client reads all of it.
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            ex.close();
        });
        // The image URL uses the port the local server bound to; the path is not read by the
        // handler.
        image = "http://127.0.0.1:" + images.getAddress().getPort() + "/g1.png";
    }

    @After
    public void tearDown() {
        // Stops at once, with no grace delay.
        images.stop(0);
    }

    /** The phone's media store: keeps the album entry and answers its path; its bytes go to the stream the test registers for ITEM. */
    public static class Album extends ContentProvider {
        /**
         * insert returns this URI, and the test binds its output stream to it, so the saved bytes
         * land in the test's buffer.
         */
        static final Uri ITEM = Uri.parse("content://media/external/images/media/1");
        /**
         * Static because Robolectric creates the provider instance; it holds a copy of the last
         * inserted values.
         */
        static ContentValues entry;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            entry = new ContentValues(values);
            return ITEM;
        }

        @Override public boolean onCreate() { return true; }

        /**
         * Answers one row with a fixed path, whatever the query.
         */
        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { // the saved file's path
            MatrixCursor path = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            path.addRow(new Object[]{"/sdcard/DCIM/1.jpg"});
            return path;
        }

        @Override public String getType(Uri uri) { return null; }

        @Override public int delete(Uri uri, String s, String[] a) { return 0; }

        /**
         * Reports one row changed for any update.
         */
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
    }

    private MainModuleActivity open(String url) {
        // A throwaway Activity calls startNextUrl; the intent it queues is taken from the shared
        // queue and the screen is built from it.
        MainModuleActivity.Companion.startNextUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
        Intent start = nextStarted(MainModuleActivity.class.getName());
        MainModuleActivity screen = Robolectric.buildActivity(MainModuleActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static WebView page(Activity screen) {
        // The view is a com.tencent.smtt WebView; getView gives the platform WebView whose shadow
        // holds the bridge and the clients.
        return (WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.view)).getView();
    }

    /** A message from the page through the bridge it reaches as window.YouzanJsBridge. */
    private static void post(Activity screen, String type, String json) {
        ((YouzanBrowser.JsBridge) shadowOf(page(screen)).getJavascriptInterface("YouzanJsBridge")).postMessage(type, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean miniProgramAsked(String id, String path) {
        // Looks for the launch in its exact recorded form: the app id from Config, then the
        // mini-program id and path.
        return WeChatProvider.QUERIES.contains("launchWXMiniprogram[" + Config.WX_APP_ID + ", " + id + ", " + path + ", 0, ]");
    }

    private static void click(Activity activity, int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
    }

    @Test
    public void payEventsOpenTheMiniProgramAndFinishThePayment() {
        MainModuleActivity screen = open(PAGE);
        // wxPay opens the mini-program but keeps the screen open; only paymentFinished closes it.
        post(screen, "wxPay", "{\"appId\":\"gh_pay\",\"path\":\"pay/index\"}");
        assertTrue(miniProgramAsked("gh_pay", "pay/index"));
        assertFalse(screen.isFinishing());
        post(screen, "paymentFinished", "{}");
        assertTrue(screen.isFinishing());
        // Both types behave alike. An action without wechat data and malformed JSON leave the
        // screen open, while a wechat object with userName and path launches the mini-program and
        // finishes the screen.
        for (String type : new String[]{"customAction", "GoCashier"}) {
            screen = open(PAGE);
            post(screen, type, "{\"action\":\"warehouseExist\"}");
            post(screen, type, "{oops"); // not JSON: ignored, the app keeps running
            assertFalse(screen.isFinishing());
            post(screen, type, "{\"wechat\":{\"userName\":\"gh_" + type + "\",\"path\":\"order?no=7\"}}");
            assertTrue(type, miniProgramAsked("gh_" + type, "order?no=7"));
            assertTrue(type, screen.isFinishing());
        }
    }

    @Test
    public void shareSheetSharesToWeChatAndSaveSheetSavesToTheAlbum() throws Exception {
        MainModuleActivity screen = open(PAGE);
        // share opens a share sheet as TransActivity; the same intent builds a fresh sheet for
        // each button.
        post(screen, "share", "{\"title\":\"Tea\",\"desc\":\"Green\",\"imgUrl\":\"" + image + "\",\"link\":\"" + PAGE + "\"}");
        Intent share = nextStarted(TransActivity.class.getName());
        // The button index is the scene expected in the request: bt_wx sends 0, bt_wx_m sends 1.
        int[] buttons = {R.id.bt_wx, R.id.bt_wx_m};
        for (int scene = 0; scene < 2; scene++) {
            click(Robolectric.buildActivity(TransActivity.class, share).setup().get(), buttons[scene]);
            Intent wx = nextStarted("com.tencent.mm");
            assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", wx.getComponent().getClassName());
            assertEquals(scene, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals(PAGE, wx.getStringExtra("_wxwebpageobject_webpageUrl"));
            assertEquals("Tea", wx.getStringExtra("_wxobject_title"));
        }

        BufferedImage inline = new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB); // an inline image of the page
        // The left half gets one colour and the right half another, so a sample from each side
        // proves the saved pixels came from this image and not the served black PNG.
        for (int x = 0; x < 12; x++) for (int y = 0; y < 8; y++) inline.setRGB(x, y, x < 6 ? 0x3399CC : 0xCC3300);
        ByteArrayOutputStream inlinePng = new ByteArrayOutputStream();
        ImageIO.write(inline, "png", inlinePng);
        String dataUri = "data:image/png;base64," + Base64.getEncoder().encodeToString(inlinePng.toByteArray());
        // A long press on an image hit carrying a data URI must start the save sheet.
        shadowOf(page(screen)).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, dataUri));
        assertTrue(shadowOf(page(screen)).getOnLongClickListener().onLongClick(page(screen)));
        Intent save = nextStarted(TransActivity.class.getName());
        // Permissions are denied first so that saving has to request them.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Album under the media store's authority, so the save's insert and query reach
        // it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(Album.ITEM, album);
        TransActivity sheet = Robolectric.buildActivity(TransActivity.class, save).setup().get();
        click(sheet, R.id.bt_save);
        ShadowActivity.PermissionsRequest ask = shadowOf(sheet).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // The result array is all zeros, which is PERMISSION_GRANTED for each entry, matching the
        // grant just made on the shadow application.
        sheet.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Album.entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).startsWith("DCIM"));
        byte[] jpeg = album.toByteArray();
        // 0xFF 0xD8 is the JPEG start marker, so the album holds a JPEG although a PNG came in.
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        BufferedImage saved = ImageIO.read(new ByteArrayInputStream(jpeg));
        assertEquals(12, saved.getWidth());
        // Samples (1,1) on the left and (10,6) on the right; each 8-bit channel may differ by up
        // to 8. For 0x3399CC, shifts 0, 8 and 16 give 0xCC, 0x99 and 0x33.
        for (int[] at : new int[][]{{1, 1}, {10, 6}}) { // the page's pixels, within JPEG's loss
            int want = inline.getRGB(at[0], at[1]), got = saved.getRGB(at[0], at[1]);
            for (int shift = 0; shift < 24; shift += 8) assertEquals(want >> shift & 0xFF, got >> shift & 0xFF, 8);
        }
        assertTrue(sheet.isFinishing());
    }

    private static WebResourceRequest request(String url) {
        // A minimal main-frame GET with a user gesture and no headers, for the WebResourceRequest
        // overload.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }

            @Override public boolean isForMainFrame() { return true; }

            @Override public boolean isRedirect() { return false; }

            @Override public boolean hasGesture() { return true; }

            @Override public String getMethod() { return "GET"; }

            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void chooserAuthTitlesAndLinksReachTheScreen() throws Exception {
        MainModuleActivity screen = open(PAGE);
        WebView page = page(screen);
        String other = "https://shop1.m.youzan.com/v2/goods/g2";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, other); // within the screen's first 2 s
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(other))); // the page loads it
        // Nothing may be started during that first window.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Green tea");
        assertEquals("Green tea", ((TextView) screen.findViewById(R.id.center_title)).getText().toString());

        // An image chooser starts a GET_CONTENT picker for a result; the chosen URI must be handed
        // back to the page through evaluated JavaScript.
        post(screen, "chooser", "{\"accept\":\"image/*\"}");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("content://media/7"));

        // With a stored token and a user holding a cookie key and value, an auth message that
        // needs login must set that cookie for youzan.com.
        MMKVUtil.encode("token", "t1");
        MMKVUtil.encode("flag_user", "{\"access_token\":\"a1\",\"cookie_key\":\"yz_k\",\"cookie_value\":\"v42\"}");
        post(screen, "auth", "{\"needLogin\":true}");
        assertTrue(CookieManager.getInstance().getCookie("https://youzan.com").contains("yz_k=v42"));

        TimeUnit.MILLISECONDS.sleep(2100); // real time, which the screen reads (Robolectric makes Thread.sleep clock time)
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, other);
        // Once two seconds have passed, the same link opens a new next-page screen instead of
        // loading in place.
        assertEquals(other, nextStarted(MainModuleActivity.class.getName()).getStringExtra("url"));
        ComponentName shopApp = new ComponentName("com.taobao.taobao", "com.taobao.Item");
        IntentFilter scheme = new IntentFilter(Intent.ACTION_VIEW);
        scheme.addCategory(Intent.CATEGORY_DEFAULT);
        scheme.addDataScheme("taobao");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shopApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shopApp, scheme);
        String deepLink = "taobao://item.taobao.com/item.htm?id=7"; // compared by what follows ".com/", as web links are
        // A link with a custom scheme is handed to the system as a VIEW intent whose data is the
        // link itself.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, deepLink);
        Intent system = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals(deepLink, system.getDataString());
    }

    @Test
    public void nextPageScreenLoadsSharesShowsLoginAndReloadsOnWeChatReturn() {
        MainModuleActivity screen = open(PAGE);
        WebView page = page(screen);
        // The screen must load the URL from its intent unchanged.
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

        screen.findViewById(R.id.bt_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = nextStarted(TransActivity.class.getName());
        assertEquals("ShareDialog", share.getStringExtra("clazzName"));
        assertEquals(PAGE, share.getStringExtra("h5Url"));
        click(Robolectric.buildActivity(TransActivity.class, share).setup().get(), R.id.bt_wx); // a share without an image
        assertEquals(PAGE, nextStarted("com.tencent.mm").getStringExtra("_wxwebpageobject_webpageUrl"));

        // The reload count before WeChat's answer; the return must add exactly one.
        int reloads = shadowOf(page).getReloadInvocations();
        Bundle answer = new Bundle(); // WeChat's answer after a share, sent through the same OpenSDK channel
        new SendMessageToWX.Resp().toBundle(answer);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + Config.WX_APP_ID;
        args.bundle = answer;
        args.launchMode = 0;
        // The sending context reports WeChat's package name, so the message goes out as if from
        // that package.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The token extra is added to the started intent by hand before WXEntryActivity is created
        // from it.
        Intent fromWeChat = nextStarted(WXEntryActivity.class.getName()).putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).create();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reloads + 1, shadowOf(page).getReloadInvocations());

        // Clearing the user must show the not-logged-in panel and hide the web view on the open
        // screen.
        LoginServiceManager.getInstance().clearUserInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.not_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view).getVisibility());
    }
}
