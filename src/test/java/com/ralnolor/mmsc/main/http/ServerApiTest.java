/*
 * Drives the login and main repositories over HTTP against a FakeServer and checks both what the
 * server recorded and what the caller received. Each repository call is a Kotlin suspend call that
 * returns a Flow, so states resolves the call and then collects the flow into a list of the
 * ApiState values it emitted, in order. One test walks an account through the order the server
 * needs: code, login, token, bind, update, unbind and cancel. Another sweeps a table of response
 * codes across every route and fixes which codes emit Success, Error or nothing, and which toast
 * each shows.
 */
package com.ralnolor.mmsc.main.http;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.common.base.*;
import com.ralnolor.mmsc.common.data.entity.UserInfo;
import com.ralnolor.mmsc.main.data.http.UserLoginDataBean;
import com.ralnolor.mmsc.main.http.login.*;
import com.ralnolor.mmsc.main.ui.login.UserLoginViewModel;
import com.ralnolor.mmsc.server.FakeServer;
import com.ralnolor.mmsc.testing.AppTestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.*;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    /**
     * The server keys codes, users and bindings by this number.
     */
    private static final String PHONE = "13912345678";
    private final LoginRepository login = new LoginRepository();
    private FakeServer server;

    @Before
    public void setUp() {
        // Each test gets a new server, so codes, users and queued answers from one test cannot
        // reach the next.
        server = AppTestSupport.install();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<ApiState<?>> states(Function1<Continuation<Object>, Object> repoCall) throws Exception {
        // The first run resolves the suspend call to its Flow; the raw casts are needed because
        // the call's result comes back as Object.
        Flow flow = (Flow) AppTestSupport.run(repoCall);
        // The second run collects that flow to the end, so the list holds every state it emitted.
        return (List<ApiState<?>>) AppTestSupport.run(c -> FlowKt.toList(flow, new ArrayList<>(), (Continuation) c));
    }

    /**
     * Requires exactly one emission and that it be a Success; an Error state here fails on the
     * cast instead.
     */
    private static ApiResponse<?> success(List<ApiState<?>> states) {
        assertEquals(1, states.size());
        return ((ApiState.Success<?>) states.get(0)).getResponse();
    }

    @Test
    public void codeRequestGoesThroughInterceptorsToServerAndBack() {
        // A one-element array lets the lambda store the callback's answer; null means the callback
        // has not run yet, which the await below polls for.
        Boolean[] sent = {null};
        new UserLoginViewModel().postSendCode(PHONE, ok -> {
            sent[0] = ok;
            return Unit.INSTANCE;
        });
        AppTestSupport.await(() -> sent[0] != null);
        assertTrue(sent[0]);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.codeFor(PHONE));
        FakeServer.Request r = server.lastRequest("sendMsg");
        // The platform value must arrive both as a header and as a request parameter of the
        // recorded sendMsg request.
        assertEquals(List.of("android", "android"), List.of(r.headers.get("platform"), r.params.get("platform")));
    }

    @Test
    public void everyServiceCallGetsTheServersRealAnswer() throws Exception {
        // Pinning the code lets the login and cancel steps pass it without reading it back from
        // the server.
        server.setFixedCode("246810");
        success(states(c -> login.sendCode(PHONE, c)));
        UserLoginDataBean bean = (UserLoginDataBean) success(states(c -> login.codeLogin(PHONE, "246810", "push-1", c))).getData();
        LoginServiceManager.getInstance().setToken(bean.token); // sent as a header from now on
        success(states(c -> login.loginCallback(bean.token, "yz-9", c)));
        assertEquals("yz-9", server.boundYzUser(PHONE));
        success(states(c -> login.updateUserInfo("Nick", "a.png", 2, "2000-01-02", c)));
        assertEquals("Nick", server.user(PHONE).nickname);
        // userInfo is called on the Retrofit service directly rather than through a repository, so
        // it yields a bare ApiResponse and not a flow of states.
        ApiResponse<?> info = (ApiResponse<?>) AppTestSupport.run(c -> LoginRetrofitHelper.getLoginService().userInfo("1", 1, c));
        assertEquals("yz-9", ((UserInfo) info.getData()).getYzOpenId());
        assertEquals("7", ((Map<?, ?>) success(states(c -> new MainRepository().getConfig("7", c))).getData()).get("time"));
        success(states(login::unbindYzUser));
        assertFalse(server.isBound(PHONE));
        // applyCancel needs a code again, so one is sent first; with the code pinned, the same
        // value is accepted.
        success(states(c -> login.sendCode(PHONE, c)));
        success(states(c -> login.applyCancel("246810", PHONE, c)));
        assertTrue(server.cancelApplied(PHONE));
        assertEquals(bean.token, ((UserInfo) success(states(login::userInfoCancel)).getData()).getAccess_token());
        assertTrue(server.isCancelled(PHONE));
    }

    @Test
    public void everyRepositoryCallFollowsTheResponseCodeRules() throws Exception {
        // LinkedHashMap keeps the routes in insertion order, so cases run and fail in a stable
        // order; the keys are the route names answerNext matches.
        Map<String, Function1<Continuation<Object>, Object>> calls = new LinkedHashMap<>();
        calls.put("sendMsg", c -> login.sendCode(PHONE, c));
        calls.put("login", c -> login.codeLogin(PHONE, "1", "d", c));
        calls.put("loginCallback", c -> login.loginCallback("u", "y", c));
        calls.put("unbindYzUser", login::unbindYzUser);
        calls.put("v1/autologin/applyCancel", c -> login.applyCancel("1", PHONE, c));
        calls.put("v1/user/cancel", login::userInfoCancel);
        calls.put("v1/autologin/updateUserInfo", c -> login.updateUserInfo("n", "a", 1, "", c));
        calls.put("v1/index/getConfig", c -> new MainRepository().getConfig("1", c));
        for (String route : calls.keySet()) {
            // Each code leads to one of three outcomes checked below: 200 emits one Success, 6001
            // and 10401 emit one Error carrying the code and message, and every other code emits
            // nothing. For example 11003 must give an empty list and no toast.
            for (int code : new int[]{200, 201, 11003, 11004, 11005, 11006, 6001, 111200, 10401}) {
                String where = route + " " + code;
                ShadowToast.reset();
                // Queues one canned answer for the next request on this route only.
                server.answerNext(route, code, "msg " + code);
                List<ApiState<?>> states = states(calls.get(route));
                // Toasts are posted to the main looper; idling it makes them visible before the
                // toast check.
                shadowOf(Looper.getMainLooper()).idle();
                if (code == 200) {
                    assertEquals(where, 200, success(states).getCode());
                } else if (code == 6001 || code == 10401) {
                    ApiKotlinException e = ((ApiState.Error) states.get(0)).getException();
                    assertEquals(where, List.of(code, "msg " + code), List.of(e.getStatus(), e.getMsg()));
                } else {
                    assertTrue(where, states.isEmpty());
                }
                // Only 111200, with a fixed text, and 10401, with the server's own message, toast;
                // every other code in the table, 6001 included, must show none.
                String toast = code == 111200 ? "手机号已被其它用户注册,请更换其它手机号" : code == 10401 ? "msg 10401" : null;
                assertEquals(where, toast, ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
