/*
 * Drives the app from a launcher intent through the splash screen, the consent dialogs, the main
 * screen, the agreement pages and the back-to-exit rule. Each activity the code under test starts
 * is read back from the application's recorded starts, built from that same intent, and then idled
 * so its posted work runs. A dialog's answer reaches the splash screen only because answer hands
 * the dialog's result code to it through receiveResult. Delays such as the splash wait pass only
 * when idle moves the main looper's clock, so every wait in these tests is explicit.
 */
package com.ralnolor.mmsc.main.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnolor.mmsc.R;
import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager;
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.common.aservice.manager.MainServiceManager;
import com.ralnolor.mmsc.main.H5Url;
import com.ralnolor.mmsc.main.ui.login.UserPhoneLoginActivity;
import com.ralnolor.mmsc.other.ui.AgreementActivity;
import com.ralnolor.mmsc.testing.AppTestSupport;
import com.tencent.smtt.sdk.WebView;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** First start and consent, refusal, agreement documents, the main tabs and back to exit, each started from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Before
    public void setUp() {
        AppTestSupport.install();
        // a new process: no main screen and no Umeng yet (both are process-wide singletons)
        AppServiceManager.getInstance().setMainActivity(null);
        // Cleared here so the check that no SDK is set up before consent holds in every test,
        // whatever order they run in.
        UMConfigure.isInit = false;
    }

    /**
     * Runs every main-looper task due within ms of simulated time; idle(0) runs only what is
     * already due and moves the clock not at all.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Builds the splash screen through create, start and resume with a real launcher intent, then
     * drains the looper so whatever it posts on start has already run.
     */
    private static SplashActivity launch() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ralnolor.mmsc", SplashActivity.class.getName());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
        idle(0);
        return a;
    }

    /**
     * Takes the next recorded start and checks its class, so each start must be consumed in the
     * order it happened; a taken start is not returned again.
     */
    private static Intent next(Class<? extends Activity> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Builds the activity from the very intent that was started, so its extras reach it as they
     * would in a real start.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T a = Robolectric.buildActivity(type, next(type)).setup().get();
        idle(0);
        return a;
    }

    /** Presses a dialog button and hands the dialog's result back to the splash screen. */
    private static void answer(SplashActivity splash, Activity dialog, int button) {
        dialog.findViewById(button).performClick();
        // The click must close the dialog; if it did not, the result code read next would not be a
        // final answer.
        assertTrue(dialog.isFinishing());
        // Only the result code is passed back, with null data, so the splash screen can decide
        // from the code alone.
        shadowOf(splash).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), null);
        idle(0);
    }

    private static void answer(SplashActivity splash, Class<? extends Activity> dialog, int button) {
        answer(splash, open(dialog), button);
    }

    /**
     * Accepts consent on a first start and waits 1500 ms, the time the first test shows the splash
     * needs: nothing has started after 1000 ms, and the main screen has started by 1500 ms.
     */
    private static MainActivity startMain() {
        SplashActivity splash = launch();
        answer(splash, DialogActivity.class, R.id.dialog_use);
        idle(1500);
        return open(MainActivity.class);
    }

    private static void assertDocument(String title, String url) {
        // Consumes the next start, which must be the agreement page, and checks the toolbar title
        // and the URL its web view loaded.
        AgreementActivity a = open(AgreementActivity.class);
        assertEquals(title, a.getBinding().resToolbarView.centerTitle.getText().toString());
        assertEquals(url, a.getBinding().x5WebView.getUrl());
    }

    private static void tapLink(TextView tv, String link, String url) {
        Spanned text = (Spanned) tv.getText();
        // Only the first occurrence of the link text is checked.
        int at = text.toString().indexOf(link);
        ClickableSpan[] spans = text.getSpans(at, at + link.length(), ClickableSpan.class);
        // When the link is absent, indexOf gives -1 and the count is forced to 0, so the test
        // fails here with the whole text in the message instead of at spans[0].
        assertEquals(link + " linked in " + text, 1, at < 0 ? 0 : spans.length);
        // Calls the span's handler directly, as a tap on the link would, then expects the
        // agreement page titled with the link text, brackets included.
        spans[0].onClick(tv);
        idle(0);
        assertDocument(link, url);
    }

    @Test
    public void firstStartAsksConsentThenSetsUpSdksAndOpensMain() {
        SplashActivity splash = launch();
        DialogActivity dialog = open(DialogActivity.class);
        assertEquals("个人信息保护提示", dialog.getBinding().dialogTitle.getText().toString());
        String desc = dialog.getBinding().dialogDesc1.getText().toString();
        assertTrue(desc, desc.contains("mmsc") && desc.contains("《用户协议》") && desc.contains("《隐私政策》"));
        // Checked while the consent dialog is still open: the SDK must wait for the answer.
        assertFalse("no SDK before consent", UMConfigure.isInit);

        answer(splash, dialog, R.id.dialog_use);
        assertNotNull(AppServiceManager.getInstance().getUIService());
        assertNotNull(LoginServiceManager.getInstance().getUIService());
        assertNotNull(MainServiceManager.getInstance().getUIService());
        assertTrue(splash.getSupportFragmentManager()
                .findFragmentById(splash.getBinding().splashContainer.getId()) instanceof SplashFragment);
        assertTrue("Umeng set up", UMConfigure.isInit);
        // After 1000 ms nothing has started, and after another 500 ms the main screen has, so the
        // splash wait ends between those two times.
        idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(500); // the shop SDK's ready callback let the splash delay run out
        next(MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("a start shows no toast", 0, ShadowToast.shownToastCount());

        // A second launch in the same test gets no consent dialog: next would fail if anything but
        // the main screen started first, so the earlier answer is remembered.
        SplashActivity again = launch();
        idle(1500);
        next(MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingConsentAsksAgainThenContinuesOrClosesEverything() {
        SplashActivity splash = launch();
        // The first refusal opens a second, cancel-confirm dialog, and refusing that too closes
        // the splash screen.
        answer(splash, DialogActivity.class, R.id.dialog_cancel);
        answer(splash, DialogCancelActivity.class, R.id.dialog_cancel);
        assertTrue(splash.isFinishing());

        // Refusing stored nothing, so the relaunch asks for consent again, and accepting on the
        // second dialog continues to the main screen as a first acceptance does.
        splash = launch();
        answer(splash, DialogActivity.class, R.id.dialog_cancel);
        answer(splash, DialogCancelActivity.class, R.id.dialog_use);
        idle(1500);
        next(MainActivity.class);
    }

    @Test
    public void agreementTitlesOpenTheirDocuments() {
        SplashActivity splash = launch();
        DialogActivity dialog = open(DialogActivity.class);
        tapLink(dialog.getBinding().dialogDesc1, "《用户协议》", Config.SERVICE_AGREEMENT);
        tapLink(dialog.getBinding().dialogDesc1, "《隐私政策》", Config.PRIVACY_PROTOCOL);
        answer(splash, dialog, R.id.dialog_cancel);
        // The second dialog carries the same two links, in the opposite order, and each opens the
        // same documents as in the first dialog.
        DialogCancelActivity cancel = open(DialogCancelActivity.class);
        tapLink(cancel.getBinding().cancelDescTv, "《隐私政策》", Config.PRIVACY_PROTOCOL);
        tapLink(cancel.getBinding().cancelDescTv, "《用户协议》", Config.SERVICE_AGREEMENT);
        answer(splash, cancel, R.id.dialog_use);
        idle(1500);
        MainActivity main = open(MainActivity.class);

        ((ViewGroup) main.getBinding().navView.getChildAt(0)).getChildAt(2).performClick();
        idle(100);
        View mine = main.getSupportFragmentManager().findFragmentByTag("f2").requireView();
        mine.findViewById(com.ralnolor.mmsc.main.R.id.bt_setting).performClick();
        RecyclerView rows = open(MainModuleActivity.class).findViewById(com.ralnolor.mmsc.main.R.id.rv);
        // Rows 3 and 4 of the settings list open the two documents, titled without the book-title
        // brackets that the dialog links carry.
        rows.getChildAt(3).performClick();
        assertDocument("隐私政策", Config.PRIVACY_PROTOCOL);
        rows.getChildAt(4).performClick();
        assertDocument("用户协议", Config.SERVICE_AGREEMENT);

        // The login button on the third tab's page opens the phone login page, whose description
        // links to the same two documents.
        mine.findViewById(com.ralnolor.mmsc.main.R.id.bt_login).performClick();
        TextView login = open(UserPhoneLoginActivity.class)
                .findViewById(com.ralnolor.mmsc.main.R.id.user_phone_login_desc_tv);
        tapLink(login, "《用户协议》", Config.SERVICE_AGREEMENT);
        tapLink(login, "《隐私政策》", Config.PRIVACY_PROTOCOL);
    }

    @Test
    public void mainScreenTabsShowTheirShopPages() {
        MainActivity main = startMain();
        ViewGroup tabs = (ViewGroup) main.getBinding().navView.getChildAt(0);
        String[] titles = {"首页", "购物车", "我的"};
        String[] urls = {H5Url.INSTANCE.getHomeUrl(), H5Url.INSTANCE.getShoppingCart(), H5Url.INSTANCE.getMineUrl()};
        assertEquals(3, tabs.getChildCount());
        int[] reloads = new int[3];
        // The first tab starts selected, so visiting 1, 2, then 0 makes every click a real change
        // and reaches home by switching back to it.
        for (int i : new int[]{1, 2, 0}) {
            View tab = tabs.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.findViewById(com.ralnolor.mmsc.res.R.id.tv_tab_title)).getText().toString());
            tab.performClick();
            idle(100);
            assertTrue(tab.isSelected());
            assertEquals(i, main.getBinding().mainViewPager.getCurrentItem());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            assertTrue(page.isResumed());
            WebView web = page.requireView().findViewById(com.ralnolor.mmsc.main.R.id.view);
            assertEquals(urls[i], web.getUrl());
            // Each tab's reload count is recorded right after its first visit, so the two counts
            // can be compared afterwards.
            reloads[i] = shadowOf((android.webkit.WebView) web.getView()).getReloadInvocations();
        }
        assertEquals(reloads[0], reloads[1]); // the cart loads once, as home does (a stored user's sign-in reloads both)
        tabs.getChildAt(1).performClick(); // back to the cart: it reloads
        idle(100);
        Fragment cart = main.getSupportFragmentManager().findFragmentByTag("f1");
        WebView web = cart.requireView().findViewById(com.ralnolor.mmsc.main.R.id.view);
        // With a cart count of r after its first visit, returning to the cart must give exactly r
        // + 1.
        assertEquals(reloads[1] + 1, shadowOf((android.webkit.WebView) web.getView()).getReloadInvocations());
    }

    private static void back(Activity a) {
        // A full press, down then up, followed by idle(0) so any toast the press posts has been
        // shown before the checks.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = startMain();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The sleep exceeds the two-second window, so the second press counts as a first press
        // again: it shows a second toast and does not close the screen.
        Thread.sleep(2100); // MainActivity times the presses with the wall clock
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This third press comes within the window of the second, so it finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }
}
