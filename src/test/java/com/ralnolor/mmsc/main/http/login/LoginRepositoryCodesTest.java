package com.ralnolor.mmsc.main.http.login;

import static com.ralnolor.mmsc.testing.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.base.viewmodel.BaseViewModel;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

/** LoginRepository's requests as a view model's launchReq hands them on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRepositoryCodesTest {
    private static final String PHONE = "13600136000";

    /** The codes' table is ServerApiTest's; here the path where the request itself fails. */
    @Test
    public void unreachableServerGivesMinusOneAndTheNetworkToast() {
        AppTestSupport.install();
        assertEquals("success | null", sendCode(PHONE));
        Config.setUrl("http://127.0.0.1:1/"); // nothing listens there
        assertEquals("error -1 | 网络异常，请稍后再试", sendCode(PHONE));
    }

    /** What reached the callbacks, and the last toast. */
    private static String sendCode(String phone) {
        ShadowToast.reset();
        StringBuilder out = new StringBuilder();
        boolean[] done = {false};
        new BaseViewModel().<Object>launchReq(c -> LoginRepositoryKt.getLoginRepository().sendCode(phone, c), false,
                r -> { out.append("success"); return Unit.INSTANCE; },
                () -> Unit.INSTANCE,
                () -> { done[0] = true; return Unit.INSTANCE; },
                e -> { out.append("error ").append(e.getStatus()); return Unit.INSTANCE; },
                true);
        await(() -> done[0]);
        return out + " | " + ShadowToast.getTextOfLatestToast();
    }
}
