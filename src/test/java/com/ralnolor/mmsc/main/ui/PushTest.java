/*
 * Follows push through one long scenario. It starts cold from the splash with a page to open,
 * registers for push, and sends the device token at login. It then shows a message in the app
 * while MainActivity runs, starts the splash again while the main screen runs, and taps a
 * message's notification after the main screen has stopped. Messages are built as UMessage JSON
 * with a webUrl extra, and PushAgent delivers them as if they had been received. Each opened page
 * is checked by the url extra on the MainModuleActivity intent taken from the started-activity
 * queue.
 */
package com.ralnolor.mmsc.main.ui;

import static com.ralnolor.mmsc.testing.AppTestSupport.await;
import static com.ralnolor.mmsc.testing.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.utils.code.util.MMKVUtil;
import android.widget.TextView;

import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager;
import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.main.ui.login.UserLoginViewModel;
import com.ralnolor.mmsc.server.FakeServer;
import com.ralnolor.mmsc.testing.AppTestSupport;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Push registration, messages while the app runs, and a start that carries a page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * A notification whose after_open is go_activity; its extra carries webUrl, the page the app
     * is expected to open.
     */
    private static UMessage message(String id, String title, String text, String webUrl) throws Exception {
        return new UMessage(new JSONObject().put("msg_id", id).put("display_type", "notification")
                .put("body", new JSONObject().put("title", title).put("text", text).put("after_open", "go_activity"))
                .put("extra", new JSONObject().put("webUrl", webUrl)));
    }

    @Test
    public void tokenIsSentAtLoginAndMessagesAndStartsOpenTheirPages() throws Exception {
        FakeServer server = AppTestSupport.install();
        Application app = RuntimeEnvironment.getApplication();
        AppServiceManager.getInstance().setMainActivity(null); // a fresh process has no main screen yet
        MMKVUtil.encode("IS_FIRST", false); // consent given at an earlier start

        String startPage = "https://shop1.m.youzan.com/v2/goods/start";
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("webUrl", startPage)).setup();
        // Advances the main looper by two seconds so the splash's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The start page goes to MainModuleActivity first and MainActivity is started after it;
        // both intents are consumed in that order.
        assertEquals(startPage, nextStarted(MainModuleActivity.class.getName()).getStringExtra("url"));
        nextStarted(MainActivity.class.getName());

        String[] token = new String[1];
        // The device token arrives asynchronously through onSuccess; a failure sets nothing, so
        // the await below would time out.
        PushAgent.getInstance(app).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                token[0] = deviceToken;
            }

            @Override
            public void onFailure(String code, String desc) {
            }
        });
        String phone = "13800138000";
        UserLoginViewModel login = new UserLoginViewModel();
        login.postSendCode(phone, sent -> kotlin.Unit.INSTANCE);
        // Login needs both the sent code and the device token, so both are awaited.
        await(() -> server.codeFor(phone) != null && token[0] != null);
        login.onLogin(server.codeFor(phone));
        await(() -> login.getLoginSuccess().getValue() != null);
        // The server's deviceNo must be the token push registration handed out.
        assertEquals(token[0], server.user(phone).deviceNo);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With MainActivity resumed, the message is checked as title and content views inside its
        // window.
        PushAgent.getInstance(app).deliver(message("m1", "Tea sale", "Today only", "https://shop1.m.youzan.com/v2/goods/sale"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tea sale", ((TextView) main.get().getWindow().getDecorView().findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Today only", ((TextView) main.get().getWindow().getDecorView().findViewById(R.id.notification_content)).getText().toString());

        String sale = "https://shop1.m.youzan.com/v2/goods/sale";
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("webUrl", sale)).setup();
        assertEquals(sale, nextStarted(MainModuleActivity.class.getName()).getStringExtra("url"));
        nextStarted(MainActivity.class.getName());
        assertTrue(splash.get().isFinishing()); // a start while the main screen runs leaves no splash behind
        splash.pause().stop().destroy();

        // Stopping the main screen sends the next message to the system notifications; sending its
        // content intent must open the page.
        main.pause().stop();
        String page = "https://shop1.m.youzan.com/v2/goods/new";
        PushAgent.getInstance(app).deliver(message("m2", "New tea", "Just in", page));
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, nextStarted(MainModuleActivity.class.getName()).getStringExtra("url"));
        main.destroy();
    }
}
