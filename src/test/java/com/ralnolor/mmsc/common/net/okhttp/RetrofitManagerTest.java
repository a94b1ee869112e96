/*
 * Sends requests through RetrofitManager's shared OkHttpClient to a local server. The server
 * records each exchange and body and replies with the current answer. The tests check the query
 * parameters and headers the client adds, that form posts are sent as JSON, that a blank reply
 * makes the call fail, and that bodies are logged only while Config.DEBUG is true. The token,
 * Config.DEBUG and the base URL are static, so tearDown puts DEBUG back to true.
 */
package com.ralnolor.mmsc.common.net.okhttp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.google.gson.*;
import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager;
import com.ralnolor.mmsc.main.http.MainRetrofitHelper;
import com.ralnolor.mmsc.testing.AppTestSupport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.logging.*;

import okhttp3.*;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {
    /**
     * Vectors, because the server's handler thread adds entries while the test thread reads them.
     */
    private final List<HttpExchange> seen = new Vector<>();
    private final List<String> bodies = new Vector<>();
    /**
     * volatile, so a value set by a test is seen by the handler thread.
     */
    private volatile String answer = "{\"code\":200,\"msg\":\"ok\",\"data\":null}";
    private HttpServer http;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.install();
        http = AppTestSupport.serve(ex -> {
            // The body is read before the exchange is stored, so bodies and seen hold the same
            // index for each request.
            bodies.add(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            seen.add(ex);
            ex.sendResponseHeaders(200, answer.length());
            ex.getResponseBody().write(answer.getBytes());
            ex.close();
        });
    }

    @After
    public void tearDown() {
        Config.DEBUG = true;
        http.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    private String header(int request, String name) {
        return seen.get(request).getRequestHeaders().getFirst(name);
    }

    private void send(Request.Builder request) throws Exception {
        // execute() blocks until the reply arrives, so seen already holds the request when this
        // returns; close() releases the response.
        RetrofitManager.Companion.getInstance().getBaseOkHttpClient().newCall(request.build()).execute().close();
    }

    private void post() throws Exception {
        // Form values with a space, an ampersand and non-ASCII text, to check that they arrive
        // unchanged in the JSON.
        send(new Request.Builder().url(url("p")).post(new FormBody.Builder().add("platform", "web").add("name", "王 五&1").build()));
    }

    @Test
    public void commonParamsGoIntoGetQueryAndPostJsonWithTheHeaders() throws Exception {
        LoginServiceManager.getInstance().setToken("tok-1");
        send(new Request.Builder().url(url("q?a=1")));
        // The device id is taken from the header because the test has no fixed id, and only its
        // first eight characters are matched in the query.
        String deviceId = header(0, "deviceId"), query = seen.get(0).getRequestURI().getQuery();
        for (String p : new String[]{"a=1", "platform=android", "version=1.0.0", "deviceId=" + deviceId.substring(0, 8)}) {
            assertTrue(query, query.contains(p));
        }
        // The token, platform and version headers are all set on a GET.
        assertEquals(List.of("tok-1", "android", "1.0.0"), List.of(header(0, "token"), header(0, "platform"), header(0, "version")));

        // With the user info cleared, no token header is sent.
        LoginServiceManager.getInstance().clearUserInfo();
        post();
        assertTrue(header(1, "Content-Type").startsWith("application/json"));
        assertNull(header(1, "token"));
        JsonObject json = JsonParser.parseString(bodies.get(1)).getAsJsonObject();
        // Four keys: the two form fields plus version and deviceId. The form's own platform value
        // stays "web".
        assertEquals(4, json.size());
        for (String[] kv : new String[][]{{"platform", "web"}, {"name", "王 五&1"}, {"version", "1.0.0"}, {"deviceId", deviceId}}) {
            assertEquals(kv[1], json.get(kv[0]).getAsString());
        }

        send(new Request.Builder().url(url("p")).post(RequestBody.create("{\"id\":7}", MediaType.get("application/json"))));
        assertEquals("{\"id\":7}", bodies.get(2)); // a body of its own passes as it is
        RetrofitManager manager = RetrofitManager.Companion.getInstance();
        assertSame(manager.getBaseOkHttpClient().cache(), manager.getBaseOkHttpClient().cache()); // one cache on its folder
    }

    @Test
    public void blankAnswerIsTrimmedAndConvertedToNull() {
        answer = " \n\t ";
        // Points the base URL used by the Retrofit service at the local server, whose reply is now
        // only whitespace.
        Config.setUrl(url(""));
        try {
            AppTestSupport.run(c -> MainRetrofitHelper.getMainRetrofiService().getConfig("1", c));
            fail();
        } catch (Exception e) { // Retrofit's message for a body converted to null; Gson would fail otherwise
            assertTrue(e.toString(), String.valueOf(e.getMessage()).contains("was null"));
        }
    }

    @Test
    public void bodiesAreLoggedOnlyInDebugBuilds() throws Exception {
        List<String> log = new Vector<>();
        // Captures records from the java.util.logging logger named after OkHttpClient, where the
        // test expects the client's log lines.
        Handler handler = new StreamHandler() {
            @Override
            public void publish(LogRecord r) {
                log.add(r.getMessage());
            }
        };
        Logger okhttp = Logger.getLogger(OkHttpClient.class.getName());
        okhttp.addHandler(handler);
        try {
            post();
            assertTrue(log.toString(), log.contains("--> POST " + url("p")));
            // The logged request body is the JSON form, holding both the form field and the added
            // version.
            assertTrue(log.toString(), log.stream().anyMatch(l -> l.contains("\"platform\":\"web\"") && l.contains("\"version\"")));
            assertTrue(log.toString(), log.contains(answer));
            // From here the next request must log nothing at all; tearDown restores DEBUG.
            Config.DEBUG = false;
            log.clear();
            post();
            assertEquals(List.of(), log);
        } finally {
            okhttp.removeHandler(handler);
        }
    }
}
