// Stand-in for the app's server (not part of the app): a small HTTP server on 127.0.0.1 that serves
// every route of LoginService and MainRetrofiService from in-memory state, for tests and the start.
package com.ralnolor.mmsc.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * Answers {@code {"code","msg","data"}} like the app's server. Every route is a POST with a JSON
 * body (the app's interceptor turns each form into JSON). Routes that need a login read the token
 * from the header {@code token}.
 */
public class FakeServer {
    public static final int OK = 200, BAD_PHONE = 10001, NO_CODE = 10002, WRONG_CODE = 10003,
            CODE_EXPIRED = 10004, BAD_PARAM = 10005, PHONE_MISMATCH = 10006, NO_USER = 10010,
            NOT_LOGGED_IN = 10401;
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DATE = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");

    /** A user account as the server keeps it. */
    public static final class User {
        public final String userId, phone;
        public String nickname = "", avatar = "", birthDate = "", yzUserId, deviceNo, deviceType;
        public int sex;
        public boolean cancelApplied;
        User(String userId, String phone) { this.userId = userId; this.phone = phone; }
    }

    /** One request as received. */
    public static final class Request {
        public final String method, path, token;
        public final Map<String, String> headers, params;
        public volatile int code;
        Request(String method, String path, Map<String, String> headers, Map<String, String> params, String token) {
            this.method = method; this.path = path; this.headers = headers; this.params = params; this.token = token;
        }
    }

    private static final class Answer {
        final int code; final String msg; final Object data;
        Answer(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Request, Answer>> routes = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();          // phone -> code
    private final Map<String, Long> codeTimes = new HashMap<>();        // phone -> sent at
    private final Map<String, User> users = new LinkedHashMap<>();      // phone -> live account
    private final List<User> closed = new ArrayList<>();                // cancelled accounts
    private final Map<String, User> tokens = new HashMap<>();           // token -> user
    private final Map<String, Answer> overrides = new HashMap<>();      // route -> one-shot answer
    private final List<Request> log = Collections.synchronizedList(new ArrayList<>());
    private String fixedCode;
    private int nextUserId = 10001;
    private HttpServer server;

    public FakeServer() {
        routes.put("sendMsg", this::sendMsg);
        routes.put("login", this::login);
        routes.put("loginCallback", this::loginCallback);
        routes.put("unbindYzUser", r -> authed(r, u -> { u.yzUserId = null; return ok("解绑成功", null); }));
        routes.put("v1/autologin/applyCancel", this::applyCancel);
        routes.put("v1/user/cancel", r -> authed(r, u -> cancel(r, u)));
        routes.put("v1/autologin/updateUserInfo", r -> authed(r, u -> updateUserInfo(r, u)));
        routes.put("v1/user/userInfo", r -> authed(r, u -> ok("获取成功", userInfo(u, r.token))));
        routes.put("v1/index/getConfig", r -> {
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("time", r.params.get("time"));
            return ok("获取成功", cfg);
        });
    }

    // ---- lifecycle ----

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:PORT/ */
    public synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "fake-server"); t.setDaemon(true); return t; }));
            server.start();
        }
        return baseUrl();
    }

    public synchronized String baseUrl() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Clears all state (codes, users, tokens, overrides, log). */
    public synchronized void reset() {
        codes.clear(); codeTimes.clear(); users.clear(); closed.clear(); tokens.clear();
        overrides.clear(); log.clear(); fixedCode = null;
    }

    // ---- accessors for tests and the start ----

    /** The code currently valid for the phone (null if none). */
    public synchronized String codeFor(String phone) { return codes.get(phone); }
    /** Makes every following sendMsg use this code (null: random again). */
    public synchronized void setFixedCode(String code) { fixedCode = code; }
    public synchronized User user(String phone) { return users.get(phone); }
    public synchronized User userByToken(String token) { return tokens.get(token); }
    public synchronized boolean isBound(String phone) { User u = users.get(phone); return u != null && u.yzUserId != null; }
    public synchronized String boundYzUser(String phone) { User u = users.get(phone); return u == null ? null : u.yzUserId; }
    public synchronized boolean cancelApplied(String phone) { User u = users.get(phone); return u != null && u.cancelApplied; }
    public synchronized boolean isCancelled(String phone) { return closed.stream().anyMatch(u -> u.phone.equals(phone)) && !users.containsKey(phone); }
    /** Logs a phone in without SMS (creates the account if needed) and returns a fresh token. */
    public synchronized String issueToken(String phone) { return newToken(account(phone)); }
    /** The next request to this route (e.g. "login", "v1/user/userInfo") gets this code and message. */
    public synchronized void answerNext(String route, int code, String msg) { overrides.put(route, new Answer(code, msg, null)); }
    public List<Request> requests() { synchronized (log) { return new ArrayList<>(log); } }
    public List<Request> requests(String route) { List<Request> out = new ArrayList<>(); for (Request r : requests()) if (r.path.equals("/" + route)) out.add(r); return out; }
    public Request lastRequest(String route) { List<Request> l = requests(route); return l.isEmpty() ? null : l.get(l.size() - 1); }

    // ---- routes ----

    private Answer sendMsg(Request r) {
        String phone = r.params.get("phone");
        Answer bad = checkPhone(phone);
        if (bad != null) return bad;
        String code = fixedCode != null ? fixedCode : String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        return ok("发送成功", null);
    }

    private Answer login(Request r) {
        String phone = r.params.get("phone");
        Answer bad = checkPhone(phone);
        if (bad == null) bad = checkCode(phone, r.params.get("verifyCode"));
        if (bad != null) return bad;
        User u = account(phone);
        u.deviceNo = r.params.getOrDefault("deviceNo", "");
        u.deviceType = r.params.getOrDefault("deviceType", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userid", u.userId);
        data.put("token", newToken(u));
        return ok("登录成功", data);
    }

    private Answer loginCallback(Request r) {
        String open = r.params.getOrDefault("userOpenId", ""), yz = r.params.getOrDefault("yzUserId", "");
        User u = tokens.get(open);
        if (u == null) u = users.values().stream().filter(x -> x.userId.equals(open)).findFirst().orElse(null);
        if (u == null && open.isEmpty()) u = tokens.get(r.token);
        if (u == null) return err(NO_USER, "用户不存在，请重新登录");
        if (yz.isEmpty()) return err(BAD_PARAM, "有赞用户ID不能为空");
        for (User other : users.values()) if (yz.equals(other.yzUserId)) other.yzUserId = null;
        u.yzUserId = yz;
        return ok("绑定成功", null);
    }

    private Answer applyCancel(Request r) {
        return authed(r, u -> {
            String phone = r.params.get("phone");
            Answer bad = checkPhone(phone);
            if (bad != null) return bad;
            if (!phone.equals(u.phone)) return err(PHONE_MISMATCH, "手机号与当前登录账号不一致");
            bad = checkCode(phone, r.params.get("code"));
            if (bad != null) return bad;
            u.cancelApplied = true;
            return ok("注销申请已提交", null);
        });
    }

    private Answer cancel(Request r, User u) {
        Map<String, Object> data = userInfo(u, r.token);
        u.yzUserId = null;
        users.remove(u.phone);
        closed.add(u);
        tokens.values().removeIf(x -> x == u);
        return ok("账号已注销", data);
    }

    private Answer updateUserInfo(Request r, User u) {
        String nickname = r.params.getOrDefault("nickname", ""), birth = r.params.getOrDefault("birth_date", "");
        int sex;
        try { sex = Integer.parseInt(r.params.getOrDefault("sex", "0").trim()); } catch (NumberFormatException e) { sex = -1; }
        if (sex < 0 || sex > 2) return err(BAD_PARAM, "性别参数错误");
        if (nickname.length() > 20) return err(BAD_PARAM, "昵称不能超过20个字");
        if (!birth.isEmpty() && !DATE.matcher(birth).matches()) return err(BAD_PARAM, "生日格式错误");
        u.nickname = nickname; u.avatar = r.params.getOrDefault("avatar", ""); u.sex = sex; u.birthDate = birth;
        return ok("修改成功", null);
    }

    /** UserInfo's fields (access_token, cookie_key, cookie_value, yzOpenId) plus the profile. */
    private Map<String, Object> userInfo(User u, String token) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("access_token", token);
        d.put("cookie_key", null);
        d.put("cookie_value", null);
        d.put("yzOpenId", u.yzUserId);
        d.put("userid", u.userId);
        d.put("phone", u.phone);
        d.put("nickname", u.nickname);
        d.put("avatar", u.avatar);
        d.put("sex", u.sex);
        d.put("birth_date", u.birthDate);
        return d;
    }

    // ---- helpers ----

    private Answer authed(Request r, Function<User, Answer> then) {
        User u = r.token == null ? null : tokens.get(r.token);
        return u == null ? err(NOT_LOGGED_IN, "登录已失效，请重新登录") : then.apply(u);
    }

    private Answer checkPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) return err(BAD_PHONE, "请输入手机号");
        return PHONE.matcher(phone).matches() ? null : err(BAD_PHONE, "手机号格式不正确");
    }

    /** Checks and, when right, uses up the code sent to the phone. */
    private Answer checkCode(String phone, String code) {
        if (code == null || code.trim().isEmpty()) return err(NO_CODE, "请输入验证码");
        String sent = codes.get(phone);
        if (sent == null) return err(WRONG_CODE, "请先获取验证码");
        if (System.currentTimeMillis() - codeTimes.get(phone) > CODE_TTL_MS) { codes.remove(phone); return err(CODE_EXPIRED, "验证码已过期，请重新获取"); }
        if (!sent.equals(code.trim())) return err(WRONG_CODE, "验证码错误");
        codes.remove(phone);
        return null;
    }

    private User account(String phone) { return users.computeIfAbsent(phone, p -> new User(String.valueOf(nextUserId++), p)); }

    private String newToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        tokens.put(t.toString(), u);
        return t.toString();
    }

    private static Answer ok(String msg, Object data) { return new Answer(OK, msg, data); }
    private static Answer err(int code, String msg) { return new Answer(code, msg, null); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            if (!body.isBlank()) parseJson(body, params);
            String path = ex.getRequestURI().getPath();
            String token = headers.get("token");
            Request req = new Request(ex.getRequestMethod(), path, headers, params, token == null || token.isBlank() ? null : token);
            log.add(req);
            String route = path.startsWith("/") ? path.substring(1) : path;
            Function<Request, Answer> handler = routes.get(route);
            int status = 200;
            Answer a;
            if (handler == null) { status = 404; a = err(404, "接口不存在"); }
            else if (!"POST".equals(req.method)) { status = 405; a = err(405, "请求方式错误"); }
            else synchronized (this) {
                Answer o = overrides.remove(route);
                a = o != null ? o : handler.apply(req);
            }
            req.code = a.code;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", a.code);
            out.put("msg", a.msg);
            out.put("data", a.data);
            byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        } catch (RuntimeException e) {
            ex.sendResponseHeaders(500, -1);
        }
    }

    private static void parseJson(String s, Map<String, String> into) {
        try {
            JsonElement e = JsonParser.parseString(s);
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                JsonElement v = en.getValue();
                if (!v.isJsonNull()) into.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON: no parameters
        }
    }
}
