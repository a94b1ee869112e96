/*
 * Builds the phone login page against the fake server and taps the code button twice: first with a
 * number the server refuses, then with one it accepts. A refused send leaves the button enabled
 * with its idle label, while an accepted send disables it and counts down one label step per
 * simulated second. After the full 60 seconds the label is restored, the button is enabled again,
 * and a further tap reaches the server.
 */
package com.ralnolor.mmsc.main.ui.login;

import static com.ralnolor.mmsc.testing.AppTestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.server.FakeServer;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The code button's countdown: it starts only after a sent code, counts down, and ends tappable. */
@RunWith(RobolectricTestRunner.class)
public class UserPhoneLoginCountdownTest {
    @Test
    public void countdownStartsOnlyAfterASentCodeAndEnds() {
        FakeServer server = AppTestSupport.install();
        Activity page = Robolectric.buildActivity(UserPhoneLoginActivity.class).setup().get();
        TextView number = page.findViewById(R.id.user_phone_login_phone_number_edt);
        TextView timer = page.findViewById(R.id.user_phone_login_phone_code_timer);

        number.setText("12345678901"); // passes the app's check, refused by the server
        timer.performClick();
        await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // Both toasts were shown, and the button kept its idle label and stayed enabled, so a
        // failed send starts no countdown.
        assertTrue(ShadowToast.showedToast("手机号格式不正确"));
        assertEquals("获取验证码", timer.getText().toString());
        assertTrue(timer.isEnabled());

        number.setText("13700137000");
        timer.performClick();
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two sendMsg requests show that the refused number also reached the server.
        assertEquals(2, server.requests("sendMsg").size());
        assertFalse(timer.isEnabled());
        // One simulated second after the send, the count has dropped from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", timer.getText().toString());
        // Sixty more seconds run the countdown out, which restores the label and enables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", timer.getText().toString());
        assertTrue(timer.isEnabled());
        timer.performClick();
        // A third request proves that the re-enabled button sends again.
        await(() -> server.requests("sendMsg").size() == 3);
    }
}
