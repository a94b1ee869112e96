/*
 * Runs account flows through the real screens: phone login, the Settings list, log out and closing
 * the account. Before each test a FakeServer is installed, InitHolder's init runs as the splash
 * would, and MainActivity is built once its callback has fired. Helpers select bottom-navigation
 * tabs, find fragments by class, click views and idle the main looper so posted work finishes
 * before the asserts. Robolectric does not launch started activities, so each one is taken from
 * the shadow's started-activity queue and built by hand from that intent. Login state is read back
 * from LoginServiceManager, the stored "flag_user" entry and the server's records.
 */
package com.ralnolor.mmsc.main.ui;

import static com.ralnolor.mmsc.testing.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.utils.code.util.MMKVUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnolor.mmsc.common.app.holder.UmengHolder;
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.main.holder.InitHolder;
import com.ralnolor.mmsc.main.ui.home.HomeFragment;
import com.ralnolor.mmsc.main.ui.home.MineFragment;
import com.ralnolor.mmsc.main.ui.home.ShoppingCartFragment;
import com.ralnolor.mmsc.main.ui.login.UserPhoneLoginActivity;
import com.ralnolor.mmsc.main.widget.YouzanWebView;
import com.ralnolor.mmsc.other.ui.AgreementActivity;
import com.ralnolor.mmsc.server.FakeServer;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone login, Settings, log out and closing the account, run from the main screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "13800138000";
    private FakeServer server;
    private Activity main;

    @Before
    public void startMain() {
        server = AppTestSupport.install();
        // Init finishes asynchronously; the main screen is built only after its callback has set
        // this flag.
        boolean[] ready = {false};
        // what the splash does before it opens the main screen
        InitHolder.getInstance().init(RuntimeEnvironment.getApplication(), "channel", () -> ready[0] = true);
        await(() -> ready[0]);
        // setup runs the activity through create, start and resume; the idle that follows drains
        // what its fragments posted.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void phoneLoginSignsInAndLeavesTheNotLoggedInPanel() {
        // Selects the third tab; the Mine page's login button must then start the phone login
        // screen.
        tab(2);
        click(page(MineFragment.class), R.id.bt_login);
        assertStarted(UserPhoneLoginActivity.class);
        for (int i = 0; i < 2; i++) { // the home and cart pages' auth event while logged out
            tab(i);
            Fragment page = i == 0 ? page(HomeFragment.class) : page(ShoppingCartFragment.class);
            ((YouzanWebView) page.requireView().findViewById(R.id.view)).new JsBridge()
                    .postMessage("auth", "{\"needLogin\":true}");
            idle();
            // While logged out, both pages must show their not-logged-in panel. The cart page's
            // login start is left in the queue and is consumed below as the intent the login
            // screen is built from.
            assertTrue(panelShown(page));
            if (i == 0) assertStarted(UserPhoneLoginActivity.class);
        }
        Activity login = Robolectric.buildActivity(UserPhoneLoginActivity.class, assertStarted(UserPhoneLoginActivity.class)).setup().get();

        // Tapping the code button with no number must toast and send nothing.
        click(login, R.id.user_phone_login_phone_code_timer);
        assertTrue(ShadowToast.showedToast("手机号输入为空"));
        // Ten digits, one short of a phone number, fails the number check, so still no sendMsg
        // request reaches the server.
        type(login, R.id.user_phone_login_phone_number_edt, "1380013800");
        click(login, R.id.user_phone_login_phone_code_timer);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("sendMsg").isEmpty());
        type(login, R.id.user_phone_login_phone_number_edt, PHONE);
        click(login, R.id.user_phone_login_phone_code_timer);
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the button counts down from 60 seconds; a second tap inside that
        // window only toasts, and the server still holds one request.
        assertEquals("60秒后重新获取", text(login, R.id.user_phone_login_phone_code_timer));
        click(login, R.id.user_phone_login_phone_code_timer);
        assertEquals("验证码已发送，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.requests("sendMsg").size());

        // Login checks the agreement box before the code, and neither failure reaches the server.
        click(login, R.id.user_phone_login_btn);
        assertEquals("请勾选同意《用户协议》与《隐私政策》", ShadowToast.getTextOfLatestToast());
        click(login, R.id.user_phone_login_box_main);
        click(login, R.id.user_phone_login_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("login").isEmpty());
        String code = server.codeFor(PHONE);
        // Builds a wrong code by changing only the first digit: "123456" becomes "223456" and
        // "987654" becomes "187654", so the length stays the same and only the value is wrong.
        type(login, R.id.user_phone_login_phone_code_edt, code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1));
        click(login, R.id.user_phone_login_btn);
        // A failed login shows two toasts; waiting for the last and then checking the earlier
        // covers both.
        await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertFalse(LoginServiceManager.getInstance().isLogin());

        type(login, R.id.user_phone_login_phone_code_edt, code);
        click(login, R.id.user_phone_login_btn);
        // Success is awaited on both the saved user and the login screen finishing.
        await(() -> userSaved() && login.isFinishing());
        String token = LoginServiceManager.getInstance().getToken();
        assertEquals(PHONE, server.userByToken(token).phone);
        // The device token from UmengHolder must reach the server as deviceNo and must not be
        // empty.
        assertEquals(UmengHolder.getInstance().getDeviceToken(), server.user(PHONE).deviceNo);
        assertFalse(server.user(PHONE).deviceNo.isEmpty());
        // loginCallback must carry the issued token as userOpenId.
        assertEquals(token, server.lastRequest("loginCallback").params.get("userOpenId"));
        assertEquals(server.boundYzUser(PHONE), LoginServiceManager.getInstance().getLocalUserInfo().getYzOpenId());
        assertTrue(server.isBound(PHONE));
        // After login, all three pages hide their not-logged-in panel.
        assertFalse(panelShown(page(HomeFragment.class)));
        assertFalse(panelShown(page(ShoppingCartFragment.class)));
        assertFalse(panelShown(page(MineFragment.class)));
    }

    @Test
    public void settingsRows() {
        Activity settings = openSettings();
        RecyclerView rows = settings.findViewById(R.id.rv);
        // Rows by position: 0 shows the version, 1 clears the cache, 2 holds a switch that starts
        // on, 3 opens the privacy agreement and 4 the service agreement.
        assertEquals("V1.0.0", text(rows.getChildAt(0), R.id.item_right_desc_tv));
        rows.getChildAt(1).performClick();
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertTrue(((Switch) rows.getChildAt(2).findViewById(R.id.switch1)).isChecked());
        rows.getChildAt(2).performClick();
        // Idling after the click applies the switch change before it is read back.
        idle();
        assertFalse(((Switch) rows.getChildAt(2).findViewById(R.id.switch1)).isChecked());
        rows.getChildAt(3).performClick();
        assertEquals("https://YOUR_H5_HOST/agreement/privacy.html",
                assertStarted(settings, AgreementActivity.class).getStringExtra("agreement_url"));
        rows.getChildAt(4).performClick();
        assertEquals("https://YOUR_H5_HOST/agreement/service.html",
                assertStarted(settings, AgreementActivity.class).getStringExtra("agreement_url"));
        // While logged out, both the log-out and close-account buttons are hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.user_safe_login_out).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.user_log_off).getVisibility());

        // The switch turned off above is still off after login and a fresh Settings screen, so its
        // state outlives the screen.
        logIn();
        settings = openSettings();
        rows = settings.findViewById(R.id.rv);
        assertFalse(((Switch) rows.getChildAt(2).findViewById(R.id.switch1)).isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.user_safe_login_out).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.user_log_off).getVisibility());
    }

    @Test
    public void logOutFromSettings() {
        logIn();
        Activity settings = openSettings();
        click(settings, R.id.user_safe_login_out);
        // Logging out stores empty strings rather than removing the keys, so decodeString returns
        // "" and not its null default.
        assertEquals("", MMKVUtil.decodeString("token", null));
        assertEquals("", MMKVUtil.decodeString("flag_user", null));
        assertNull(LoginServiceManager.getInstance().getLocalUserInfo());
        assertNull(LoginServiceManager.getInstance().getUserInfo().getYzOpenId()); // an empty user
        assertTrue(settings.isFinishing());
        assertTrue(panelShown(page(MineFragment.class)));
        assertStarted(UserPhoneLoginActivity.class);
    }

    @Test
    public void closeAccountFromSettings() {
        logIn();
        Activity settings = openSettings();
        click(settings, R.id.user_log_off);
        // Closing the account finishes asynchronously, so the test waits until LoginServiceManager
        // reports logged out.
        await(() -> !LoginServiceManager.getInstance().isLogin());
        assertFalse(server.isBound(PHONE));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertTrue(panelShown(page(MineFragment.class)));
    }

    /** Signs in as the login page does once the server answered with a token. */
    private void logIn() {
        // The server issues a token for the phone; after setToken the user gets fetched and saved,
        // which userSaved polls for.
        LoginServiceManager.getInstance().setToken(server.issueToken(PHONE));
        await(AccountJobsTest::userSaved);
    }

    /**
     * The user counts as saved once "flag_user" holds anything; the logged-out value "" counts as
     * not saved.
     */
    private static boolean userSaved() {
        return !MMKVUtil.decodeString("flag_user", "").isEmpty();
    }

    private Activity openSettings() {
        tab(2);
        main.findViewById(R.id.bt_setting).performClick();
        // The settings click only queues an intent, and the settings screen is built from it.
        Activity a = Robolectric.buildActivity(MainModuleActivity.class, assertStarted(MainModuleActivity.class)).setup().get();
        idle();
        return a;
    }

    /**
     * The nav view's first child holds the item views, so index picks a tab by position.
     */
    private void tab(int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(0)).getChildAt(index).performClick();
        idle();
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // A missing fragment fails the test here rather than returning null.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static boolean panelShown(Fragment page) {
        return page.requireView().findViewById(R.id.not_login).getVisibility() == View.VISIBLE;
    }

    private Intent assertStarted(Class<?> type) {
        return assertStarted(main, type);
    }

    private static Intent assertStarted(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so each start is asserted once
        // and in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void click(Fragment page, int id) {
        page.requireView().findViewById(id).performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
