// Replacement backend for tests and local runs (the real one can't be had), on okhttp's MockWebServer.
// One server answers every host of the app: requests are routed by path only. Replies are {"code","msg","data"}:
// code 0 ok, 401 sign-in expired, 403 token unknown / signed in elsewhere, 400 bad input or sign, 404 not found,
// 409 already exists; error replies carry data null. RSA sign-in forms {timestamp,data,str,sign,lan} are checked
// (sign = md5(sortValues({timestamp,data,str}) + md5(timestamp))) and their data decrypted with the private key;
// their replies' data is encrypted with it. Session (AES) calls carry token, timestamp, str and
// sign = md5(sortValues({str,timestamp,token}) + md5(timestamp)); their replies' data is AES-encrypted with the
// session key (client key + server_key). A WebSocket upgrade on any path is the live-price socket (SocketHub).
// Start: java -cp <class path> com.torsalix.server.ReplacementServer, then run the app with -Dapp.server=<url>.
package com.torsalix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ReplacementServer {

    private static final Logger ENGINE_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private Market market;
    private SocketHub hub;
    private ScheduledExecutorService ticker;

    // ---------------------------------------------------------------- life cycle

    /** Binds 127.0.0.1 on a free port and starts moving prices once a second. */
    public void start() throws IOException {
        ENGINE_LOG.setLevel(Level.WARNING);
        market = new Market(System.currentTimeMillis() / 1000);
        hub = new SocketHub(market);
        routes();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "replacement-server-tick");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws IOException {
        if (ticker != null) ticker.shutdownNow();
        if (hub != null) hub.close();
        server.shutdown();
    }

    /** The last code sent to an e-mail address or to "+<area code><number>" (what the SMS/mail would carry). */
    public String lastCode(String to) {
        return store.lastCode(to);
    }

    /** Makes a session token expired; its next call is answered with 401. */
    public boolean expireToken(String token) {
        return store.expire(token);
    }

    /** Sets a coin's USD price now; alerts and socket pushes follow as after a tick. */
    public void setPrice(String coinId, double usd) {
        market.setPrice(market.coins.get(coinId), usd);
        afterMove();
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer s = new ReplacementServer();
        s.start();
        System.out.println("Replacement server listening on " + s.url());
        System.out.println("Run the app with the setting: -Dapp.server=" + s.url());
        Thread.currentThread().join();
    }

    private void tick() {
        try {
            market.tick(System.currentTimeMillis() / 1000);
            afterMove();
            while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                // the engine keeps every request for takeRequest(); nobody reads them here
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void afterMove() {
        List<String[]> pushes = new ArrayList<>();
        synchronized (store) {
            for (Store.User u : store.users()) {
                for (Store.Alert a : u.alerts.values()) {
                    checkAlert(u, a, pushes);
                }
            }
        }
        for (String[] p : pushes) {
            deliver(p[0], p[1]);
        }
        hub.push(System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- plumbing

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static final class Req {
        final String path;
        final Map<String, String> p;

        Req(String path, Map<String, String> p) {
            this.path = path;
            this.p = p;
        }

        boolean zh() {
            return !"en-us".equals(p.get("lan"));
        }

        String t(String zh, String en) {
            return zh() ? zh : en;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = get(k);
            if (v.isEmpty()) throw new ApiError(400, t("缺少参数 ", "Missing parameter ") + k);
            return v;
        }

        double num(String k) {
            String v = get(k);
            try {
                return v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, t("参数格式错误 ", "Not a number: ") + k);
            }
        }

        int count(String k, int empty) {
            String v = get(k);
            try {
                return v.isEmpty() ? empty : (int) Math.min(Integer.MAX_VALUE, Long.parseLong(v));
            } catch (NumberFormatException e) {
                throw new ApiError(400, t("参数格式错误 ", "Not a number: ") + k);
            }
        }
    }

    private interface Route {
        MockResponse answer(Req r) throws Exception;
    }

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private interface RsaHandler {
        Object handle(Req r, JSONObject in) throws Exception;
    }

    private interface AesHandler {
        Object handle(Req r, Store.Session s) throws Exception;
    }

    private interface Encoder {
        String encode(String json) throws Exception;
    }

    private MockResponse handle(RecordedRequest request) {
        if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(hub.listener());
        }
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "" : url.encodedPath();
        Req r = new Req(path, params(request, url));
        Route route = routes.get(path);
        if (route == null && path.startsWith("/internationalization/")) {
            route = this::i18n;
        }
        try {
            if (route == null) throw new ApiError(404, r.t("接口不存在 ", "No such path ") + path);
            return route.answer(r);
        } catch (ApiError e) {
            return json(e.code == 404 && route == null ? 404 : 200, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, envelope(500, r.t("服务器错误", "Server error"), null));
        }
    }

    private static Map<String, String> params(RecordedRequest request, HttpUrl url) {
        Map<String, String> p = new HashMap<>();
        if (url != null) {
            for (String name : url.queryParameterNames()) p.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String kv : request.getBody().readUtf8().split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                try {
                    p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (Exception ignored) {
                    // a malformed pair is left out
                }
            }
        }
        return p;
    }

    private static String envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static Reply reply(Req r, Object result) {
        return result instanceof Reply ? (Reply) result : new Reply(r.t("成功", "success"), result);
    }

    private static MockResponse answer(Reply reply, Encoder encoder) throws Exception {
        Object data = reply.data;
        if (data != null && encoder != null) {
            data = encoder.encode(JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
        }
        return json(200, envelope(0, reply.msg, data));
    }

    private void plain(String path, Handler h) {
        routes.put(path, r -> answer(reply(r, h.handle(r)), null));
    }

    private void rsa(String path, RsaHandler h) {
        routes.put(path, r -> {
            Map<String, String> f = new HashMap<>();
            f.put("timestamp", r.need("timestamp"));
            f.put("data", r.need("data"));
            f.put("str", r.need("str"));
            if (!Crypto.signOk(f, r.get("sign"))) throw new ApiError(400, r.t("签名错误", "Bad sign"));
            JSONObject in;
            try {
                in = JSON.parseObject(Crypto.rsaDecrypt(f.get("data")));
            } catch (Exception e) {
                in = null;
            }
            if (in == null) throw new ApiError(400, r.t("数据无法解密", "Data cannot be decrypted"));
            Req inner = new Req(r.path, new HashMap<>(r.p));
            for (String k : in.keySet()) inner.p.put(k, in.getString(k));
            Reply reply;
            synchronized (store) {
                reply = reply(r, h.handle(inner, in));
            }
            return answer(reply, Crypto::rsaEncrypt);
        });
    }

    private void aes(String path, AesHandler h) {
        routes.put(path, r -> {
            Store.Session s = session(r);
            Reply reply;
            synchronized (store) {
                reply = reply(r, h.handle(r, s));
            }
            return answer(reply, json -> Crypto.aesEncrypt(s.key, json));
        });
    }

    private Store.Session session(Req r) {
        Store.Session s = store.session(r.get("token"));
        if (s == null || s.replaced) {
            throw new ApiError(403, r.t("登录状态异常，请重新登录", "Not signed in, or signed in on another device"));
        }
        if (System.currentTimeMillis() - s.issued > Store.TOKEN_TTL) {
            throw new ApiError(401, r.t("登录已过期，请重新登录", "Your sign-in has expired"));
        }
        Map<String, String> f = new HashMap<>();
        f.put("token", r.get("token"));
        f.put("timestamp", r.get("timestamp"));
        f.put("str", r.get("str"));
        if (!Crypto.signOk(f, r.get("sign"))) throw new ApiError(400, r.t("签名错误", "Bad sign"));
        // a call without lan (logout, user info) is answered in the language the user last used
        if (!r.get("lan").isEmpty()) s.user.lan = r.get("lan");
        else r.p.put("lan", s.user.lan);
        return s;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        accountRoutes();
        userDataRoutes();
        alertRoutes();
        marketRoutes();
    }

    private void accountRoutes() {
        rsa("/api/v1/register", (r, in) -> {
            String email = r.need("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, r.t("邮箱格式错误", "Not an e-mail address"));
            if (store.byEmail(email) != null) throw new ApiError(409, r.t("该邮箱已注册", "This e-mail is already registered"));
            store.add(email, "", "", r.need("password"));
            return new Reply(r.t("注册成功", "Registered"), null);
        });
        rsa("/api/v1/login", (r, in) -> signIn(r, store.byEmail(r.need("email"))));
        rsa("/api/v3/phone/login", (r, in) -> signIn(r, store.byPhone(area(r), phone(r))));
        rsa("/api/v1/resetpwd/send", (r, in) -> {
            String email = r.need("email");
            if (store.byEmail(email) == null) throw new ApiError(404, r.t("账号不存在", "No account with this e-mail"));
            store.issueCode("resetpwd", email);
            return new Reply(r.t("验证码已发送到邮箱", "The code was sent to your e-mail"), null);
        });
        rsa("/api/v1/resetpwd", (r, in) -> {
            String email = r.need("email");
            Store.User u = store.byEmail(email);
            if (u == null) throw new ApiError(404, r.t("账号不存在", "No account with this e-mail"));
            checkCode(r, "resetpwd", email, r.need("code"));
            u.password = r.need("password");
            return new Reply(r.t("密码已重置", "Password reset"), null);
        });
        rsa("/api/v3/send/register", (r, in) -> {
            if (store.byPhone(area(r), phone(r)) != null) throw new ApiError(409, r.t("该手机号已注册", "This number is already registered"));
            return sms(r, "register");
        });
        rsa("/api/v3/phone/register", (r, in) -> {
            if (store.byPhone(area(r), phone(r)) != null) throw new ApiError(409, r.t("该手机号已注册", "This number is already registered"));
            String password = r.need("password");
            checkCode(r, "register", to(r), r.need("sms_code"));
            store.add("", area(r), phone(r), password);
            return new Reply(r.t("注册成功", "Registered"), null);
        });
        rsa("/api/v3/send/resetpwd", (r, in) -> {
            if (store.byPhone(area(r), phone(r)) == null) throw new ApiError(404, r.t("账号不存在", "No account with this number"));
            return sms(r, "resetpwd");
        });
        rsa("/api/v3/phone/resetpwd", (r, in) -> {
            Store.User u = store.byPhone(area(r), phone(r));
            if (u == null) throw new ApiError(404, r.t("账号不存在", "No account with this number"));
            String password = r.need("password");
            checkCode(r, "resetpwd", to(r), r.need("sms_code"));
            u.password = password;
            return new Reply(r.t("密码已重置", "Password reset"), null);
        });
        aes("/api/v1/logout", (r, s) -> {
            store.signOut(s);
            return new Reply(r.t("已退出登录", "Signed out"), null);
        });
        aes("/api/v1/user/info", (r, s) -> {
            long dayStart = System.currentTimeMillis() / 86400000L * 86400000L;
            JSONObject o = new JSONObject(true);
            o.put("today_online_time", String.valueOf((System.currentTimeMillis() - Math.max(s.issued, dayStart)) / 60000));
            o.put("user", s.user.json());
            return o;
        });
        aes("/api/v3/send/bindphone", (r, s) -> {
            Store.User other = store.byPhone(area(r), phone(r));
            if (other != null) throw new ApiError(409, r.t("该手机号已被绑定", "This number is already in use"));
            return sms(r, "bindphone" + s.user.id);
        });
        aes("/api/v3/user/bindphone", (r, s) -> {
            Store.User other = store.byPhone(area(r), phone(r));
            if (other != null) throw new ApiError(409, r.t("该手机号已被绑定", "This number is already in use"));
            checkCode(r, "bindphone" + s.user.id, to(r), r.need("sms_code"));
            s.user.area = area(r);
            s.user.phone = phone(r);
            s.user.bonus.add(new Object[]{"bind_phone", 50, System.currentTimeMillis()});
            return new Reply(r.t("手机号绑定成功", "Phone number bound"), null);
        });
        aes("/api/v3/integral/list/today", (r, s) -> {
            long day = System.currentTimeMillis() / 86400000L;
            JSONArray rows = new JSONArray();
            int total = 0;
            for (Object[] b : s.user.bonus) {
                if ((long) b[2] / 86400000L != day) continue;
                rows.add(Market.row(b[0], b[1], (long) b[2] / 1000));
                total += (int) b[1];
            }
            JSONObject o = new JSONObject(true);
            o.put("total", total);
            o.put("data", rows);
            return o;
        });
        // the signed-in ping (AES) and the signed-out one (plain, from an absolute URL) share the path
        routes.put("/api/v1/ping", r -> {
            JSONObject pong = new JSONObject(true);
            pong.put("timestamp", System.currentTimeMillis());
            pong.put("client_timestamp", r.get("timestamp"));
            if (r.get("token").isEmpty()) return answer(new Reply("pong", pong), null);
            Store.Session s = session(r);
            return answer(new Reply("pong", pong), json -> Crypto.aesEncrypt(s.key, json));
        });
        // the outside phone-number check: E.164 form, "+" and 8 to 15 digits
        routes.put("/service/verifyphonenumber", r -> {
            String to = r.get("to");
            JSONObject o = new JSONObject(true);
            boolean ok = to.matches("\\+[1-9]\\d{7,14}");
            o.put("status", ok ? "success" : "error");
            if (ok) o.put("to", to);
            else o.put("msg", "invalid phone number");
            return json(200, o.toJSONString());
        });
        plain("/api/v1/version/android", r -> {
            JSONObject v = market.data.getJSONObject("version");
            JSONObject nv = new JSONObject(true);
            nv.put("version", v.getString("version"));
            nv.put("build", v.getIntValue("build"));
            nv.put("min_build", v.getIntValue("min_build"));
            nv.put("url", v.getString("url"));
            nv.put("description", v.getJSONArray("description").toJSONString());
            JSONObject now = new JSONObject(true);
            now.put("patch_version", v.getIntValue("patch_version"));
            now.put("patch_url", v.getString("patch_url"));
            JSONObject o = new JSONObject(true);
            o.put("new_version", nv);
            o.put("now_version", now);
            return o;
        });
        plain("/feedback", r -> {
            JSONObject f = new JSONObject(true);
            f.put("type", r.get("type"));
            f.put("content", r.need("content"));
            f.put("contract", r.get("contract"));
            f.put("time", System.currentTimeMillis() / 1000);
            synchronized (store) {
                store.feedback.add(f);
            }
            System.out.println("[replacement server] feedback: " + f);
            return new Reply(r.t("感谢您的反馈", "Thanks for your feedback"), null);
        });
        // the app reads this one through its RSA client without sending a form
        routes.put("/useramount", r -> {
            JSONObject o = new JSONObject(true);
            o.put("count", store.userCount());
            return answer(new Reply(r.t("成功", "success"), o), Crypto::rsaEncrypt);
        });
    }

    private Object signIn(Req r, Store.User u) {
        if (u == null || !u.password.equalsIgnoreCase(r.need("password"))) {
            throw new ApiError(400, r.t("账号或密码错误", "Wrong account or password"));
        }
        Store.Session s = store.signIn(u, r.need("key"));
        u.lan = r.zh() ? "zh-cn" : "en-us";
        JSONObject o = new JSONObject(true);
        o.put("user", u.json());
        o.put("token", s.token);
        o.put("server_key", s.serverKey);
        return new Reply(r.t("登录成功", "Signed in"), o);
    }

    private static String area(Req r) {
        String area = r.need("area_code").replace("+", "");
        if (!area.matches("\\d{1,4}")) throw new ApiError(400, r.t("区号错误", "Bad area code"));
        return area;
    }

    private static String phone(Req r) {
        String phone = r.need("phone_number");
        if (!phone.matches("\\d{5,15}")) throw new ApiError(400, r.t("手机号格式错误", "Bad phone number"));
        return phone;
    }

    private static String to(Req r) {
        return "+" + area(r) + phone(r);
    }

    private Reply sms(Req r, String purpose) {
        store.issueCode(purpose, to(r));
        return new Reply(r.t("验证码已发送", "The code was sent"), null);
    }

    private void checkCode(Req r, String purpose, String to, String code) {
        if (!store.useCode(purpose, to, code)) throw new ApiError(400, r.t("验证码错误或已过期", "Wrong or expired code"));
    }

    // ---------------------------------------------------------------- favourites, sections, holdings

    private void userDataRoutes() {
        aes("/api/v1/favorite/coin", (r, s) -> {
            JSONArray out = new JSONArray();
            for (String[] f : s.user.favourites) {
                out.add(Market.row((Object[]) Arrays.copyOfRange(f, 1, f.length)));
            }
            return out;
        });
        aes("/api/v1/favorite/coin/set", (r, s) -> {
            JSONArray in;
            try {
                in = JSON.parseArray(r.get("data").isEmpty() ? "[]" : r.get("data"));
            } catch (Exception e) {
                throw new ApiError(400, r.t("数据格式错误", "data is not a JSON array"));
            }
            List<String[]> list = new ArrayList<>();
            for (int i = 0; i < in.size(); i++) {
                JSONObject o = in.getJSONObject(i);
                if ("coin".equals(o.getString("type"))) {
                    list.add(new String[]{"coin", coin(r, o.getString("coin_id")).id});
                } else {
                    Market.Pair p = pair(r, o.getString("exchange_id"), o.getString("base_assets"), o.getString("quote_assets"));
                    list.add(new String[]{"ticker", p.ex.id, p.base.symbol, p.quote.symbol, p.base.id, p.quote.id});
                }
            }
            s.user.favourites.clear();
            s.user.favourites.addAll(list);
            return new Reply(r.t("自选已更新", "Favourites saved"), null);
        });
        aes("/api/v1/favorite/market", (r, s) -> {
            JSONArray rows = null;
            if (s.user.sections != null) {
                rows = new JSONArray();
                for (String item : s.user.sections) {
                    String id = item.substring(item.indexOf(':') + 1);
                    if (item.startsWith("coin:")) {
                        Market.Coin c = market.coins.get(id);
                        rows.add(Market.row("coin", c.id, Market.cn(c), Market.name(c), c.symbol));
                    } else {
                        Market.Exchange e = market.exchanges.get(id);
                        rows.add(Market.row("exchange", e.id, e.cn, e.name));
                    }
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("data", rows);
            return o;
        });
        aes("/api/v1/favorite/market/set", (r, s) -> {
            List<String> list = new ArrayList<>();
            for (String item : r.get("data").split(",")) {
                if (item.isEmpty() || list.contains(item)) continue;
                String id = item.substring(item.indexOf(':') + 1);
                if (item.startsWith("coin:")) coin(r, id);
                else if (item.startsWith("exchange:")) exchange(r, id);
                else throw new ApiError(400, r.t("版块格式错误 ", "Unknown section ") + item);
                list.add(item);
            }
            s.user.sections = list;
            return new Reply(r.t("版块已更新", "Sections saved"), null);
        });
        aes("/api/v3/position/list", (r, s) -> {
            Map<String, List<Store.Holding>> groups = new LinkedHashMap<>();
            for (Store.Holding h : s.user.holdings.values()) {
                groups.computeIfAbsent(h.coinId, k -> new ArrayList<>()).add(h);
            }
            List<JSONObject> out = new ArrayList<>();
            for (List<Store.Holding> hs : groups.values()) {
                out.add(holdingGroup(hs));
            }
            out.sort(Comparator.comparingDouble((JSONObject o) -> o.getDoubleValue("profit_usd")).reversed());
            JSONObject o = new JSONObject(true);
            o.put("data", out);
            return o;
        });
        aes("/api/v3/hold/create", (r, s) -> {
            Store.Holding h = new Store.Holding();
            h.id = store.nextHoldingId();
            fillHolding(r, h);
            s.user.holdings.put(h.id, h);
            return new Reply(r.t("添加成功", "Holding added"), null);
        });
        aes("/api/v3/hold/update", (r, s) -> {
            Store.Holding h = s.user.holdings.get(r.count("id", -1));
            if (h == null) throw new ApiError(404, r.t("持仓不存在", "No such holding"));
            Store.Holding edited = new Store.Holding();
            edited.id = h.id;
            fillHolding(r, edited);
            s.user.holdings.put(h.id, edited);
            return new Reply(r.t("修改成功", "Holding updated"), null);
        });
        aes("/api/v3/hold/delete", (r, s) -> {
            int removed = 0;
            for (String id : r.need("ids").split(",")) {
                try {
                    removed += s.user.holdings.remove(Integer.parseInt(id.trim())) != null ? 1 : 0;
                } catch (NumberFormatException ignored) {
                    // not an id of this account
                }
            }
            if (removed == 0) throw new ApiError(404, r.t("持仓不存在", "No such holding"));
            return new Reply(r.t("删除成功", "Holding deleted"), null);
        });
    }

    private void fillHolding(Req r, Store.Holding h) {
        h.coinId = coin(r, r.need("coin_id")).id;
        if (r.num("amount") <= 0) throw new ApiError(400, r.t("数量必须大于 0", "The amount must be above 0"));
        r.num("cost_price");
        r.num("cost_price_all");
        h.amount = r.get("amount");
        h.costPrice = r.get("cost_price");
        h.costPriceAll = r.get("cost_price_all");
        h.exchangeId = r.get("exchange_id");
        if (!h.exchangeId.isEmpty()) exchange(r, h.exchangeId);
        h.buyTime = r.get("buy_time");
        h.anchor = r.get("anchor").isEmpty() ? "USD" : r.get("anchor");
        h.mark = r.get("mark");
        h.address = r.get("address");
        h.time = System.currentTimeMillis() / 1000;
    }

    /** USD value of an amount in a holding's unit (BTC, ETH, CNY or USD). */
    private double toUsd(double amount, String unit) {
        String u = unit.toUpperCase();
        if (u.contains("BTC")) return amount * market.coins.get("bitcoin").live;
        if (u.contains("ETH")) return amount * market.coins.get("ethereum").live;
        if (u.contains("CNY")) return amount / market.data.getJSONObject("rates").getDoubleValue("CNY");
        return amount;
    }

    /** AssetListEntity: one coin's holdings with their value, cost and today's change in USD. */
    private JSONObject holdingGroup(List<Store.Holding> hs) {
        Market.Coin c = market.coins.get(hs.get(0).coinId);
        Market.Stats st = market.stats(c);
        double amount = 0, cost = 0;
        int id = Integer.MAX_VALUE;
        JSONArray rows = new JSONArray();
        for (Store.Holding h : hs) {
            double a = Double.parseDouble(h.amount), unitCost = h.costPrice.isEmpty() ? 0 : Double.parseDouble(h.costPrice);
            double all = h.costPriceAll.isEmpty() ? unitCost * a : Double.parseDouble(h.costPriceAll);
            amount += a;
            cost += toUsd(all, h.anchor);
            id = Math.min(id, h.id);
            Market.Exchange e = market.exchanges.get(h.exchangeId);
            rows.add(Market.row(h.id, c.id, Market.cn(c), Market.name(c), c.symbol, c.icon(), String.valueOf(Market.num(st.pctToday)),
                    String.valueOf(Market.num(st.price)), h.amount, h.anchor, h.costPrice, h.costPriceAll,
                    String.valueOf(Market.num(toUsd(unitCost, h.anchor))), h.buyTime, h.address, h.mark, h.exchangeId,
                    e == null ? "" : e.cn, e == null ? "" : e.name, h.time));
        }
        double value = amount * st.price;
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("coin_id", c.id);
        o.put("symbol", c.symbol);
        o.put("icon", c.icon());
        o.put("amount", Market.num(amount));
        o.put("price_usd", String.valueOf(Market.num(st.price)));
        o.put("cost_price_all_usd", Market.num(cost));
        o.put("profit_usd", Market.num(value));
        o.put("today_profit_usd", Market.num(value * st.pctToday / (1 + st.pctToday)));
        o.put("data", rows.toJSONString());
        return o;
    }

    // ---------------------------------------------------------------- price alerts

    private void alertRoutes() {
        aes("/api/v1/notice/coin/info", (r, s) -> alertInfo(s.user.alerts.get("coin:" + coin(r, r.need("coin_id")).id)));
        aes("/api/v1/notice/ticker/info", (r, s) -> alertInfo(s.user.alerts.get("ticker:" + pairParam(r).key())));
        aes("/api/v1/notice/coin/set", (r, s) -> {
            Store.Alert a = new Store.Alert();
            a.type = "coin";
            a.coinId = coin(r, r.need("coin_id")).id;
            return setAlert(r, s.user, "coin:" + a.coinId, a);
        });
        aes("/api/v1/notice/ticker/set", (r, s) -> {
            Market.Pair p = pairParam(r);
            Store.Alert a = new Store.Alert();
            a.type = "ticker";
            a.exchangeId = p.ex.id;
            a.base = p.base.symbol;
            a.quote = p.quote.symbol;
            return setAlert(r, s.user, "ticker:" + p.key(), a);
        });
        aes("/api/v1/notice/list", (r, s) -> {
            List<Store.Alert> list = new ArrayList<>(s.user.alerts.values());
            list.sort(Comparator.comparingLong((Store.Alert a) -> a.time).reversed());
            JSONArray rows = new JSONArray();
            for (Store.Alert a : list) {
                rows.add("coin".equals(a.type)
                        ? Market.row("coin", a.time, s.user.id, a.coinId, a.up, a.upCurrency, a.down, a.downCurrency, a.percent)
                        : Market.row("ticker", a.time, s.user.id, a.exchangeId, a.base, a.quote, a.up, a.upCurrency, a.down,
                        a.downCurrency, a.percent));
            }
            JSONObject o = new JSONObject(true);
            o.put("data", rows);
            return o;
        });
        aes("/api/v1/notice/coin/del", (r, s) -> {
            if (s.user.alerts.remove("coin:" + r.need("coin_id")) == null) throw new ApiError(404, r.t("预警不存在", "No such alert"));
            return new Reply(r.t("预警已删除", "Alert deleted"), null);
        });
        aes("/api/v1/notice/ticker/del", (r, s) -> {
            String key = r.need("exchange_id") + ":" + r.need("base_symbol") + "/" + r.need("quote_symbol");
            if (s.user.alerts.remove("ticker:" + key) == null) throw new ApiError(404, r.t("预警不存在", "No such alert"));
            return new Reply(r.t("预警已删除", "Alert deleted"), null);
        });
        aes("/api/v1/notice/test", (r, s) -> {
            String msg = message(s.user.zh() ? "推送测试" : "Test push",
                    s.user.zh() ? "收到这条消息说明推送正常" : "If you can read this, push works", null);
            if (!deliver(s.user.alias(), msg)) {
                throw new ApiError(400, r.t("没有设备接收该账号的推送", "No device receives pushes for this account"));
            }
            return new Reply(r.t("测试推送已发送", "Test push sent"), null);
        });
    }

    private Object setAlert(Req r, Store.User u, String key, Store.Alert a) {
        a.percent = r.num("percent_change");
        a.up = r.num("price_up");
        a.down = r.num("price_down");
        a.upCurrency = a.up == 0 ? "" : r.get("price_up_currency");
        a.downCurrency = a.down == 0 ? "" : r.get("price_down_currency");
        a.time = System.currentTimeMillis() / 1000;
        if (a.up < 0 || a.down < 0) throw new ApiError(400, r.t("价格不能为负", "Prices cannot be negative"));
        if (a.up == 0 && a.down == 0 && a.percent == 0) {
            u.alerts.remove(key);
            return new Reply(r.t("预警已取消", "Alert removed"), null);
        }
        u.alerts.put(key, a);
        return new Reply(r.t("预警设置成功", "Alert saved"), null);
    }

    private static JSONObject alertInfo(Store.Alert a) {
        JSONObject o = new JSONObject(true);
        o.put("price_up", price(a == null ? 0 : a.up, a == null ? "" : a.upCurrency));
        o.put("price_down", price(a == null ? 0 : a.down, a == null ? "" : a.downCurrency));
        JSONObject change = new JSONObject();
        change.put("percent_change", a == null ? 0 : a.percent);
        o.put("price_change", change);
        return o;
    }

    private static JSONObject price(double price, String currency) {
        JSONObject o = new JSONObject(true);
        o.put("price", price);
        o.put("currency", currency);
        return o;
    }

    /** Pushes for each alert condition that has just become true (called with the store locked). */
    private void checkAlert(Store.User u, Store.Alert a, List<String[]> pushes) {
        boolean coin = "coin".equals(a.type);
        Market.Series series = coin ? market.coins.get(a.coinId) : market.pairs.get(a.exchangeId + ":" + a.base + "/" + a.quote);
        if (series == null) return;
        Market.Stats st = market.stats(series);
        double usd = coin ? st.price : st.price * series.unitUsd();
        double change = coin ? st.pct24h : st.pctToday;
        String name = coin ? market.coins.get(a.coinId).symbol : ((Market.Pair) series).ex.name + " " + a.base + "/" + a.quote;
        boolean zh = u.zh();
        String custom = coin ? custom("coin", a.coinId, "", "", "") : custom("pair", "", a.exchangeId, a.base, a.quote);
        String title = zh ? "价格预警" : "Price alert";

        double upNow = inCurrency(usd, st.price, a.upCurrency);
        boolean up = a.up > 0 && upNow >= a.up;
        if (up && !a.upMet) {
            pushes.add(new String[]{u.alias(), message(title, zh
                    ? name + " 价格涨到 " + fmt(a.up) + " " + unit(a, a.upCurrency) + "，现价 " + fmt(upNow)
                    : name + " rose to " + fmt(a.up) + " " + unit(a, a.upCurrency) + ", now " + fmt(upNow), custom)});
        }
        a.upMet = up;
        double downNow = inCurrency(usd, st.price, a.downCurrency);
        boolean down = a.down > 0 && downNow <= a.down;
        if (down && !a.downMet) {
            pushes.add(new String[]{u.alias(), message(title, zh
                    ? name + " 价格跌到 " + fmt(a.down) + " " + unit(a, a.downCurrency) + "，现价 " + fmt(downNow)
                    : name + " fell to " + fmt(a.down) + " " + unit(a, a.downCurrency) + ", now " + fmt(downNow), custom)});
        }
        a.downMet = down;
        boolean pct = a.percent != 0 && Math.abs(change) >= Math.abs(a.percent);
        if (pct && !a.percentMet) {
            String p = String.format("%+.2f%%", change * 100);
            pushes.add(new String[]{u.alias(), message(title, zh
                    ? name + (coin ? " 24 小时涨跌幅达到 " : " 今日涨跌幅达到 ") + p
                    : name + (coin ? " 24h change reached " : " change today reached ") + p, custom)});
        }
        a.percentMet = pct;
    }

    /** A price in an alert's currency: USD, CNY, BTC, ETH, or "original" (the pair's quote units). */
    private double inCurrency(double usd, double quotePrice, String currency) {
        switch (currency == null ? "" : currency) {
            case "CNY": return usd * market.data.getJSONObject("rates").getDoubleValue("CNY");
            case "BTC": return usd / market.coins.get("bitcoin").live;
            case "ETH": return usd / market.coins.get("ethereum").live;
            case "original": return quotePrice;
            default: return usd;
        }
    }

    private static String unit(Store.Alert a, String currency) {
        return "original".equals(currency) ? a.quote : currency.isEmpty() ? "USD" : currency;
    }

    private static String fmt(double v) {
        return new BigDecimal(Market.num(v)).round(new MathContext(8)).stripTrailingZeros().toPlainString();
    }

    private static String custom(String type, String id, String exchangeId, String base, String quote) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("id", id);
        o.put("exchange_id", exchangeId);
        o.put("base_symbol", base);
        o.put("quote_symbol", quote);
        return o.toJSONString();
    }

    private static String message(String title, String text, String custom) {
        JSONObject body = new JSONObject(true);
        body.put("title", title);
        body.put("text", text);
        body.put("after_open", custom == null ? "go_app" : "go_custom");
        if (custom != null) body.put("custom", custom);
        JSONObject o = new JSONObject(true);
        o.put("msg_id", UUID.randomUUID().toString());
        o.put("display_type", "notification");
        o.put("body", body);
        // vendor channels hand the app the message with the same payload under "extra" (MipushTestActivity)
        if (custom != null) o.put("extra", JSON.parseObject(custom));
        return o.toJSONString();
    }

    /** Hands a push to the push stand-in; false when no device holds the alias. */
    private static boolean deliver(String alias, String messageJson) {
        boolean done;
        try {
            done = com.umeng.message.PushAgent.deliver(alias, messageJson);
        } catch (Throwable t) {
            done = false;
        }
        System.out.println("[replacement server] push to " + alias + (done ? "" : " (no device)") + ": " + messageJson);
        return done;
    }

    // ---------------------------------------------------------------- market data

    private Market.Coin coin(Req r, String id) {
        Market.Coin c = id == null ? null : market.coins.get(id);
        if (c == null) throw new ApiError(404, r.t("币种不存在 ", "No such coin ") + id);
        return c;
    }

    private Market.Exchange exchange(Req r, String id) {
        Market.Exchange e = id == null ? null : market.exchanges.get(id);
        if (e == null) throw new ApiError(404, r.t("交易所不存在 ", "No such exchange ") + id);
        return e;
    }

    private Market.Pair pair(Req r, String exchangeId, String base, String quote) {
        Market.Pair p = market.pairs.get(exchangeId + ":" + (base == null ? "" : base.toUpperCase()) + "/"
                + (quote == null ? "" : quote.toUpperCase()));
        if (p == null) throw new ApiError(404, r.t("交易对不存在 ", "No such pair ") + exchangeId + ":" + base + "/" + quote);
        return p;
    }

    private Market.Pair pairParam(Req r) {
        return pair(r, r.need("exchange_id"), r.need("base_symbol"), r.need("quote_symbol"));
    }

    /** The offset/pagesize slice of a list. */
    private static <T> List<T> page(Req r, List<T> list) {
        int from = Math.max(0, Math.min(list.size(), r.count("offset", 0)));
        int size = Math.max(0, r.count("pagesize", Integer.MAX_VALUE));
        return list.subList(from, (int) Math.min(list.size(), (long) from + size));
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private JSONArray rows(List<Market.Coin> coins, Function<Market.Coin, JSONArray> f) {
        JSONArray out = new JSONArray();
        for (Market.Coin c : coins) out.add(f.apply(c));
        return out;
    }

    private List<Market.Coin> byStat(ToDoubleFunction<Market.Stats> f) {
        return market.sorted(c -> f.applyAsDouble(market.stats(c)));
    }

    /** R_RANK: [id, symbol, cn, en, price, figure, pct24h, high, low, buy, sell] */
    private JSONArray rankRow(Market.Coin c, double figure) {
        Market.Stats s = market.stats(c);
        return Market.row(c.id, c.symbol, Market.cn(c), Market.name(c), Market.num(s.price), Market.num(figure), Market.num(s.pct24h),
                Market.num(s.high), Market.num(s.low), Market.num(s.buyUsd), Market.num(s.sellUsd));
    }

    private long kInterval(Req r, String name) {
        long iv = Market.interval(r.need(name));
        if (iv == 0) throw new ApiError(400, r.t("周期错误 ", "Unknown interval ") + r.get(name));
        return iv;
    }

    private static JSONArray klineRows(List<double[]> candles) {
        JSONArray out = new JSONArray();
        for (double[] k : candles) {
            out.add(Market.row(Market.num(k[1]), Market.num(k[4]), Market.num(k[2]), Market.num(k[3]), Market.num(k[5]), (long) k[0]));
        }
        return out;
    }

    private void marketRoutes() {
        plain("/api/v3/common/financerate", r -> obj("legal_rate", market.data.getJSONObject("rates"), "coin_rate",
                obj("BTC", Market.num(market.coins.get("bitcoin").live), "ETH", Market.num(market.coins.get("ethereum").live))));
        plain("/api/v3/app/coin", r -> {
            Market.Coin c = coin(r, r.need("coin_id"));
            Market.Stats s = market.stats(c);
            Market.Stats btc = market.stats(market.coins.get("bitcoin"));
            JSONObject o = new JSONObject(true);
            o.put("id", c.id);
            o.put("coin_id", c.id);
            o.put("coin_name", Market.name(c));
            o.put("symbol", c.symbol);
            o.put("cn_name", Market.cn(c));
            o.put("en_name", Market.name(c));
            o.put("icon", c.icon());
            o.put("price", Market.num(s.price));
            o.put("price_usd", Market.num(s.price));
            o.put("price_btc", Market.num(s.price / btc.price));
            o.put("market_cap_usd", Market.num(s.price * c.supply));
            o.put("available_supply", c.supply);
            o.put("total_supply", c.supply);
            o.put("max_supply", c.raw.getDoubleValue("max"));
            o.put("volume_usd_24h", Market.num(s.volUsd));
            o.put("percent_change_1h", Market.num(s.pct1h));
            o.put("percent_change_24h", Market.num(s.pct24h));
            o.put("percent_change_7d", Market.num(s.pct7d));
            o.put("percent_change_today", Market.num(s.pctToday));
            o.put("change_today", Market.num(s.changeToday));
            o.put("btc_percent_change_24h", Market.num((1 + s.pct24h) / (1 + btc.pct24h) - 1));
            o.put("max_price_24h", Market.num(s.high));
            o.put("min_price_24h", Market.num(s.low));
            o.put("rank", market.sorted(x -> x.live * x.supply).indexOf(c) + 1);
            o.put("volume_rank", byStat(x -> x.volUsd).indexOf(c) + 1);
            o.put("state", 1);
            o.put("type", c.raw.getIntValue("mineable") == 1 ? "coin" : "token");
            o.put("mineable", c.raw.getIntValue("mineable"));
            o.put("release_time", c.since);
            o.put("timestamp", market.now());
            o.put("update_time", market.now());
            o.put("description", c.text("desc", r.zh()));
            o.put("white_paper", c.raw.getString("paper"));
            o.put("websites", c.raw.getString("web"));
            o.put("explorer", c.raw.getString("explorer"));
            o.put("forum", c.raw.getString("forum"));
            o.put("founder", c.raw.getString("founder"));
            o.put("repository", c.raw.getString("repo"));
            o.put("algorithm", c.raw.getString("algorithm"));
            o.put("consensus", c.raw.getString("consensus"));
            o.put("exchange_name", "");
            o.put("quote_symbol", "USD");
            o.put("price_usd_no_korea", Market.num(s.price));
            o.put("volume_usd_24h_no_korea", Market.num(s.volUsd));
            return obj("coin", o);
        });
        plain("/api/v3/app/ticker", r -> {
            Market.Pair p = pairParam(r);
            Market.Stats s = market.stats(p);
            JSONObject o = new JSONObject(true);
            o.put("coin_id", p.base.id);
            o.put("exchange_id", p.ex.id);
            o.put("exchange_cn_name", p.ex.cn);
            o.put("exchange_en_name", p.ex.name);
            o.put("symbol", p.base.symbol);
            o.put("quote_symbol", p.quote.symbol);
            o.put("price", Market.num(s.price));
            o.put("price_usd", Market.num(s.price * p.quote.live));
            o.put("max_price_today", Market.num(s.high));
            o.put("min_price_today", Market.num(s.low));
            o.put("percent_change_today", Market.num(s.pctToday));
            o.put("volume_24h", Market.num(s.vol));
            o.put("volume_usd_24h", Market.num(s.volUsd));
            o.put("update_time", market.now());
            o.put("icon", p.base.icon());
            return obj("data", o);
        });
        plain("/api/v3/app/coin/markets", r -> {
            List<Market.Pair> list = new ArrayList<>(coin(r, r.need("coin_id")).pairs);
            list.sort(Comparator.comparingDouble((Market.Pair p) -> market.stats(p).volUsd).reversed());
            JSONArray rows = new JSONArray();
            for (Market.Pair p : page(r, list)) rows.add(market.coinMarketRow(p));
            return obj("count", list.size(), "market", rows);
        });
        // the coin page also asks once with an empty type (its first load): the default range, one day
        plain("/api/v3/web/coin/chart", r -> obj("data", market.trend(coin(r, r.need("coin_id")), r.get("type").isEmpty() ? "1d" : r.get("type"))));
        plain("/api/v3/app/exchanges", r -> {
            List<Market.Exchange> list = new ArrayList<>(market.exchanges.values());
            list.sort(Comparator.comparingDouble(market::exchangeVolume).reversed());
            JSONArray rows = new JSONArray();
            for (Market.Exchange e : list) rows.add(market.exchangeRow(e));
            return obj("count", list.size(), "data", rows);
        });
        plain("/api/v3/common/tickers", r -> {
            JSONObject all = new JSONObject(true);
            for (Market.Exchange e : market.exchanges.values()) {
                JSONObject bases = new JSONObject(true);
                for (Market.Pair p : e.pairs) {
                    String q = bases.getString(p.base.symbol);
                    bases.put(p.base.symbol, q == null ? p.quote.symbol : q + "," + p.quote.symbol);
                }
                all.put(e.id, bases);
            }
            return obj("data", all);
        });
        plain("/api/v3/app/coins/marketcap", r -> {
            List<Market.Coin> list = market.sorted(c -> c.live * c.supply);
            if ("reverse_order".equals(r.get("order_type"))) Collections.reverse(list);
            return obj("count", list.size(), "coin", rows(page(r, list), market::coinRow));
        });
        plain("/api/v3/app/exchange/tickers", r -> {
            List<Market.Pair> list = new ArrayList<>(exchange(r, r.need("exchange_id")).pairs);
            list.sort(Comparator.comparingDouble((Market.Pair p) -> market.stats(p).volUsd).reversed());
            JSONArray rows = new JSONArray();
            for (Market.Pair p : page(r, list)) rows.add(market.exchangePairRow(p));
            return obj("count", list.size(), "data", rows);
        });
        plain("/api/v3/app/ticker/multi", r -> {
            JSONArray rows = new JSONArray();
            for (String t : r.get("tickers").split(",")) {
                Market.Pair p = market.pairs.get(t.trim());
                if (p != null) rows.add(market.tickerRow(p));
            }
            return obj("data", rows);
        });
        plain("/api/v3/app/coins/percentchange", r -> {
            List<Market.Coin> list = byStat(s -> s.pct24h);
            if ("reverse_order".equals(r.get("order_type"))) Collections.reverse(list);
            return obj("count", list.size(), "coin", rows(page(r, list), c -> {
                JSONArray a = market.coinRow(c);
                a.remove(14);
                a.remove(13);
                return a;
            }));
        });
        plain("/api/v2/app/coins/new", r -> obj("data", rows(market.sorted(c -> c.since).subList(0, 5), c -> {
            Market.Stats s = market.stats(c);
            return Market.row(c.id, c.symbol, Market.name(c), c.icon(), Market.cn(c), Market.name(c), Market.num(s.price),
                    Market.num(s.volUsd), Market.num(s.pct24h), Market.num(s.high), Market.num(s.low), Market.num(s.buyUsd),
                    Market.num(s.sellUsd));
        })));
        plain("/api/v2/app/exchange", r -> {
            Market.Exchange e = exchange(r, r.need("exchange_id"));
            return obj("data", obj("website", e.raw.getString("web"), "description", e.raw.getJSONObject("desc").getString(r.zh() ? "zh" : "en"),
                    "web_info", e.raw.getJSONObject("info").getString(r.zh() ? "zh" : "en"), "country", e.raw.getString("country")));
        });
        plain("/api/v2/app/exchange/kline", r -> {
            Market.Exchange e = exchange(r, r.need("exchange_id"));
            return obj("data", obj("k_line_enable", e.kline(), "k_line_period", e.raw.getString("kline")));
        });
        plain("/api/v2/web/ticker/kline", r -> {
            Market.Pair p = pairParam(r);
            long iv = kInterval(r, "interval");
            long end = r.get("end").isEmpty() ? market.now() + iv : (long) r.num("end");
            if (end > 100000000000L) end /= 1000;
            return obj("data", klineRows(market.klines(p, iv, end, 300)));
        });
        plain("/api/v3/app/ticker/kline/latest", r -> {
            Market.Pair p = pairParam(r);
            return obj("data", klineRows(market.latest(p, kInterval(r, "interval"), (long) r.num("timestamp"))));
        });
        plain("/api/v3/app/coin/repos", r -> {
            String coinId = coin(r, r.need("coin_id")).id;
            JSONArray rows = new JSONArray();
            JSONArray repos = market.data.getJSONArray("repos");
            for (int i = 0; i < repos.size(); i++) {
                JSONObject g = repos.getJSONObject(i);
                if (!coinId.equals(g.getString("coin"))) continue;
                String owner = "https://github.com/" + g.getString("owner");
                long pushed = market.start - 3 * Market.HOUR;
                rows.add(Market.row(i + 1, coinId, g.getString("owner"), g.getString("repo"), g.getString("language"), owner,
                        owner + "/" + g.getString("repo"), g.getString("desc"), g.getString("license"), false, "", "", "", "",
                        Market.parseDate(g.getString("created")), pushed, pushed, g.getIntValue("forks"), g.getIntValue("stars"),
                        g.getIntValue("subscribers"), g.getIntValue("watchers"), g.getIntValue("network"),
                        g.getJSONArray("issues").getIntValue(0), g.getJSONArray("issues").getIntValue(1),
                        g.getJSONArray("pulls").getIntValue(0), g.getJSONArray("pulls").getIntValue(1), g.getIntValue("size"),
                        g.getIntValue("contributors"), g.getString("top"), "https://github.com/" + g.getString("top")));
            }
            return obj("data", rows);
        });
        plain("/api/v3/app/finance/coin/today", r -> obj("data", market.flowToday(coin(r, r.need("coin_id")))));
        plain("/api/v3/app/finance/coin/history", r -> obj("data", market.flowDays(coin(r, r.need("coin_id")))));
        plain("/api/v3/app/finance/ticker/today", r -> obj("data", market.flowToday(pairParam(r))));
        plain("/api/v3/app/finance/ticker/history", r -> obj("data", market.flowDays(pairParam(r))));
        plain("/api/v3/app/finance/coin/chart", r -> obj("data", market.flowChart(coin(r, r.need("coin_id")), flowInterval(r))));
        plain("/api/v3/app/finance/ticker/chart", r -> obj("data", market.flowChart(pairParam(r), flowInterval(r))));
        plain("/api/v3/common/coininfo", r -> {
            int up = 0, down = 0, equal = 0;
            for (Market.Coin c : market.coins.values()) {
                double p = Market.num(market.stats(c).pct24h);
                if (p > 0) up++;
                else if (p < 0) down++;
                else equal++;
            }
            return obj("up", up, "down", down, "equal", equal);
        });
        plain("/api/v3/app/category/concept", r -> {
            JSONArray out = new JSONArray();
            for (Object o : market.data.getJSONArray("categories")) {
                out.add(category((JSONObject) o));
            }
            return obj("data", out);
        });
        plain("/api/v3/app/category/concept/list", r -> {
            String id = r.need("id");
            for (Object o : market.data.getJSONArray("categories")) {
                JSONObject g = (JSONObject) o;
                if (!id.equals(g.getString("id"))) continue;
                List<Market.Coin> list = new ArrayList<>();
                for (String c : g.getString("coins").split(",")) list.add(market.coins.get(c));
                list.sort(Comparator.comparingDouble((Market.Coin c) -> c.live * c.supply).reversed());
                return obj("data", rows(list, c -> {
                    Market.Stats s = market.stats(c);
                    return Market.row(c.id, c.symbol, c.icon(), Market.cn(c), Market.name(c), c.supply, Market.num(s.price),
                            Market.num(s.volUsd), Market.num(s.pct24h), Market.num(s.pctToday), Market.num(s.high), Market.num(s.low),
                            Market.num(s.buyUsd), Market.num(s.sellUsd));
                }));
            }
            throw new ApiError(404, r.t("概念不存在 ", "No such category ") + id);
        });
        plain("/api/v3/app/coins/volume", r -> obj("data", rows(byStat(s -> s.volUsd), c -> rankRow(c, market.stats(c).volUsd))));
        plain("/api/v3/app/coins/turnover", r -> obj("data", rows(market.sorted(this::turnover), c -> rankRow(c, turnover(c)))));
        plain("/api/v3/app/coins/financein", r -> obj("data", rows(byStat(s -> s.buyUsd - s.sellUsd),
                c -> rankRow(c, market.stats(c).buyUsd - market.stats(c).sellUsd))));
        plain("/api/v3/app/marketcap/simple", r -> market.capSummary());
        plain("/api/v3/app/marketcap/total", r -> market.capSummary());
        plain("/api/v3/app/marketcap/totalchart", r -> obj("data", market.capTrend(r.need("type"))));
        plain("/api/v3/app/notice/list", r -> {
            String ex = r.get("exchange_id");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : market.data.getJSONArray("notices")) {
                JSONObject n = (JSONObject) o;
                if (ex.isEmpty() || ex.equals(n.getString("ex"))) list.add(n);
            }
            list.sort(Comparator.comparingInt(n -> n.getIntValue("hours")));
            JSONArray rows = new JSONArray();
            for (JSONObject n : page(r, list)) {
                Market.Exchange e = market.exchanges.get(n.getString("ex"));
                rows.add(Market.row(n.getIntValue("id"), "/notice/" + n.getIntValue("id") + ".html", e.id, e.cn, e.name, e.icon(),
                        n.getString(r.zh() ? "zh" : "en"), noticeTime(n)));
            }
            return obj("count", list.size(), "data", rows);
        });
        plain("/api/v3/app/notice/detail", r -> {
            String id = r.need("id");
            for (Object o : market.data.getJSONArray("notices")) {
                JSONObject n = (JSONObject) o;
                if (!id.equals(n.getString("id"))) continue;
                Market.Exchange e = market.exchanges.get(n.getString("ex"));
                return obj("data", obj("id", n.getIntValue("id"), "origin_url", "/notice/" + id + ".html", "exchange_id", e.id,
                        "name_cn", e.cn, "name_en", e.name, "exchange_icon", e.icon(), "title", n.getString(r.zh() ? "zh" : "en"),
                        "timestamp", noticeTime(n), "html_content", n.getJSONObject("body").getString(r.zh() ? "zh" : "en")));
            }
            throw new ApiError(404, r.t("公告不存在 ", "No such notice ") + id);
        });
    }

    private long noticeTime(JSONObject n) {
        return market.start - n.getIntValue("hours") * Market.HOUR;
    }

    private double turnover(Market.Coin c) {
        return market.stats(c).volUsd / (c.live * c.supply);
    }

    private long flowInterval(Req r) {
        String type = r.need("type");
        if (!type.equals("1m") && !type.equals("15m") && !type.equals("1h")) {
            throw new ApiError(400, r.t("周期错误 ", "Unknown interval ") + type);
        }
        return Market.interval(type);
    }

    /** IdeaEntity of a category, from its coins' figures. */
    private JSONObject category(JSONObject g) {
        int up = 0, down = 0, count = 0;
        double pct = 0, in = 0, vol = 0;
        Market.Coin good = null, bad = null;
        double goodPct = 0, badPct = 0;
        for (String id : g.getString("coins").split(",")) {
            Market.Coin c = market.coins.get(id);
            Market.Stats s = market.stats(c);
            count++;
            if (s.pct24h > 0) up++;
            if (s.pct24h < 0) down++;
            pct += s.pct24h;
            in += s.buyUsd - s.sellUsd;
            vol += s.volUsd;
            if (good == null || s.pct24h > goodPct) {
                good = c;
                goodPct = s.pct24h;
            }
            if (bad == null || s.pct24h < badPct) {
                bad = c;
                badPct = s.pct24h;
            }
        }
        return obj("category_id", g.getIntValue("id"), "cn_name", g.getString("cn"), "en_name", g.getString("en"), "type", "concept",
                "count", count, "up_count", up, "down_count", down, "avg_percent_change_24h", Market.num(pct / count),
                "finance_in", Market.num(in), "volume_usd_24h", Market.num(vol), "good", coinBrief(good, goodPct),
                "bad", coinBrief(bad, badPct));
    }

    private static JSONObject coinBrief(Market.Coin c, double pct) {
        return obj("coin_id", c.id, "symbol", c.symbol, "price_usd", String.valueOf(Market.num(c.live)),
                "percent_change_24h", String.valueOf(Market.num(pct)));
    }

    /** /internationalization/{country|coin|exchange}/{lang}/{name}.json (the two last parts in either order). */
    private MockResponse i18n(Req r) {
        String[] part = r.path.split("/");
        MockResponse missing = json(404, "{}");
        if (part.length != 5 || !part[4].endsWith(".json")) return missing;
        String a = part[3], b = part[4].substring(0, part[4].length() - 5);
        boolean aLang = a.equals("en-us") || a.equals("zh-cn");
        String lang = aLang ? a : b, name = aLang ? b : a;
        boolean zh = lang.equals("zh-cn");
        JSONObject o = new JSONObject(true);
        switch (part[2]) {
            case "country":
                for (Map.Entry<String, Object> e : market.data.getJSONObject("countries").entrySet()) {
                    o.put(e.getKey(), zh ? e.getKey() : e.getValue());
                }
                break;
            case "coin":
                Market.Coin c = market.coins.get(name);
                if (c == null) return missing;
                o.put("description", c.text("desc", zh));
                break;
            case "exchange":
                Market.Exchange e = market.exchanges.get(name);
                if (e == null) return missing;
                o.put("description", e.raw.getJSONObject("desc").getString(zh ? "zh" : "en"));
                o.put("web_info", e.raw.getJSONObject("info").getString(zh ? "zh" : "en"));
                break;
            default:
                return missing;
        }
        return json(200, o.toJSONString());
    }
}
