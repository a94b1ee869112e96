/*
 * Signs a phone in with a token from the fake server, has a code sent to it, then applies to
 * cancel the account first with a wrong code and then with the sent one. A wrong code must show
 * the error toast and leave both the session and the server untouched, while the right code logs
 * out and records the cancel on the server. Finally removeAccounts ends a fresh session at once
 * and posts true to its live data.
 */
package com.ralnolor.mmsc.main.ui.login;

import static com.ralnolor.mmsc.testing.AppTestSupport.await;
import static org.junit.Assert.*;

import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.server.FakeServer;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

/** The account-cancel request and the local account removal. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginViewModelTest {
    private static final String PHONE = "13900139000";

    @Test
    public void applyCancelLogsOutOnlyOnSuccessAndRemoveAccountsLogsOutLocally() {
        FakeServer server = AppTestSupport.install();
        LoginServiceManager login = LoginServiceManager.getInstance();
        login.setToken(server.issueToken(PHONE));
        UserLoginViewModel vm = new UserLoginViewModel();
        boolean[] sent = {false};
        // The callback receives whether sending succeeded; await polls until it reports true.
        vm.postSendCode(PHONE, ok -> {
            sent[0] = ok;
            return Unit.INSTANCE;
        });
        await(() -> sent[0]);
        String code = server.codeFor(PHONE);

        // Picks whichever of two fixed codes differs from the sent one, so this attempt is sure to
        // be wrong.
        vm.postApplyCancel(code.equals("000000") ? "111111" : "000000", PHONE);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.isLogin());
        assertFalse(server.cancelApplied(PHONE));

        vm.postApplyCancel(code, PHONE);
        await(() -> !login.isLogin());
        assertTrue(server.cancelApplied(PHONE));

        // A fresh token gives removeAccounts a session to end; it is checked with no await, so the
        // removal takes effect before the call returns.
        login.setToken(server.issueToken(PHONE));
        vm.removeAccounts();
        assertFalse(login.isLogin());
        assertEquals(Boolean.TRUE, vm.getRemoveAccounts().getValue());
    }
}
