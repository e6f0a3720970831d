// Replacement backend for tests and local runs (the real one can't be had): its in-memory state.
// Accounts (sha256 passwords as the app sends them), sessions (token + AES key; one per account: a new sign-in makes
// the older token "abnormal", an old one "expired"), one-time codes (SMS / e-mail; the log stands in for delivery),
// and each account's favourites, home sections, holdings, price alerts, bonus records; plus the feedback received.
package com.torsalix.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    static final long TOKEN_TTL = 30 * 24 * 3600 * 1000L;
    static final long CODE_TTL = 10 * 60 * 1000L;

    static final class User {
        final int id;
        final String guid = UUID.randomUUID().toString();
        String email = "", phone = "", area = "", password;
        /** favourites in the app's order: {"coin", id} or {"ticker", exchange, base, quote, base id, quote id} */
        final List<String[]> favourites = new ArrayList<>();
        /** "coin:id" / "exchange:id" in order; null until the app stores them */
        List<String> sections;
        final Map<Integer, Holding> holdings = new LinkedHashMap<>();
        /** key "coin:id" or "ticker:exchange:BASE/QUOTE" */
        final Map<String, Alert> alerts = new LinkedHashMap<>();
        /** [type, points, time ms] */
        final List<Object[]> bonus = new ArrayList<>();
        String lan = "zh-cn";

        User(int id) {
            this.id = id;
        }

        boolean zh() {
            return !"en-us".equals(lan);
        }

        String alias() {
            return guid.replace("-", "");
        }

        JSONObject json() {
            JSONObject o = new JSONObject(true);
            o.put("user_id", id);
            o.put("guid", guid);
            o.put("email", email);
            o.put("phone_number", phone);
            return o;
        }
    }

    static final class Session {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final String serverKey = UUID.randomUUID().toString().replace("-", "");
        /** AES key string: the client's key + server_key */
        final String key;
        final User user;
        long issued = System.currentTimeMillis();
        boolean replaced;

        Session(User user, String clientKey) {
            this.user = user;
            key = clientKey + serverKey;
        }
    }

    static final class Holding {
        int id;
        String coinId, amount, costPrice, costPriceAll, exchangeId, buyTime, anchor, mark, address;
        long time;
    }

    static final class Alert {
        String type, coinId, exchangeId, base, quote, upCurrency = "", downCurrency = "";
        double up, down, percent;
        long time;
        /** conditions met at the last check; a push goes out when one turns true */
        boolean upMet, downMet, percentMet;
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private int nextHoldingId = 1;
    final List<JSONObject> feedback = new ArrayList<>();

    synchronized User byEmail(String email) {
        for (User u : users) {
            if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    synchronized User byPhone(String area, String phone) {
        for (User u : users) {
            if (!u.phone.isEmpty() && u.phone.equals(phone) && u.area.equals(area)) return u;
        }
        return null;
    }

    synchronized User add(String email, String area, String phone, String password) {
        User u = new User(10000 + users.size() + 1);
        u.email = email;
        u.area = area;
        u.phone = phone;
        u.password = password;
        users.add(u);
        return u;
    }

    synchronized int userCount() {
        return users.size();
    }

    synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    /** Signs the user in: a new session, the older ones of the user become abnormal. */
    synchronized Session signIn(User u, String clientKey) {
        for (Session s : sessions.values()) {
            if (s.user == u) s.replaced = true;
        }
        Session s = new Session(u, clientKey);
        sessions.put(s.token, s);
        long day = System.currentTimeMillis() / 86400000L;
        boolean today = false;
        for (Object[] b : u.bonus) {
            today |= "login".equals(b[0]) && (long) b[2] / 86400000L == day;
        }
        if (!today) u.bonus.add(new Object[]{"login", 10, System.currentTimeMillis()});
        return s;
    }

    synchronized Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized void signOut(Session s) {
        sessions.remove(s.token);
    }

    /** Makes a token expired (for tests and local runs). */
    synchronized boolean expire(String token) {
        Session s = sessions.get(token);
        if (s != null) s.issued = 0;
        return s != null;
    }

    /** Issues a six-digit code for purpose+to; an earlier one for the same is void. */
    synchronized String issueCode(String purpose, String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + "|" + to, new Code(code, System.currentTimeMillis() + CODE_TTL));
        lastCodes.put(to, code);
        System.out.println("[replacement server] code for " + to + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up a code. */
    synchronized boolean useCode(String purpose, String to, String code) {
        Code c = codes.get(purpose + "|" + to);
        if (c == null || c.expires < System.currentTimeMillis() || !c.code.equals(code)) return false;
        codes.remove(purpose + "|" + to);
        return true;
    }

    /** The last code sent to an e-mail address or "+<area><phone>" (the SMS/mail inbox of tests). */
    synchronized String lastCode(String to) {
        return lastCodes.get(to);
    }

    synchronized int nextHoldingId() {
        return nextHoldingId++;
    }
}
