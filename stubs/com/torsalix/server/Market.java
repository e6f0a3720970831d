// Replacement backend for tests and local runs (the real one can't be had): its market data.
// Reference data comes from market.json (coins with seed prices, exchanges with their pairs, categories, notices,
// repos, rates, version). Prices: before the server started, a deterministic multi-scale curve through each coin's
// seed price; since then, the live prices the tick moves, recorded as one-minute candles. Every candle, percent
// change, volume, fund flow, ranking and market-cap figure is computed from those two; pairs are base/quote prices.
package com.torsalix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.ToDoubleFunction;

final class Market {

    static final long MIN = 60, HOUR = 3600, DAY = 86400, WEEK = 7 * DAY;
    /** Periods (s) and log amplitudes of the curve's components. */
    private static final double[] SCALES = {120, 900, 7200, 43200, 3 * DAY, 21 * DAY, 120 * DAY, 540 * DAY};
    private static final double[] AMPS = {0.0015, 0.004, 0.01, 0.025, 0.05, 0.12, 0.3, 0.6};
    private static final int SAMPLES = 8;

    final JSONObject data;
    final Map<String, Coin> coins = new LinkedHashMap<>();
    final Map<String, Exchange> exchanges = new LinkedHashMap<>();
    final Map<String, Pair> pairs = new LinkedHashMap<>();
    /** Seconds, minute aligned: history before it is the curve, after it the recorded minutes. */
    final long start;
    private final Random random = new Random(7);
    private long now;

    /** A price series: candles are {ts, open, high, low, close, volume in base units}. */
    abstract static class Series {
        abstract double[] candle(long ts, long iv);

        abstract double price(long t);

        abstract double live();

        abstract long listed();

        /** USD value of one unit of the price. */
        abstract double unitUsd();
    }

    final class Coin extends Series {
        final JSONObject raw;
        final String id, symbol;
        final double seed, vola, volPerSec, supply;
        final long since, hash;
        final double offset;
        final List<double[]> minutes = new ArrayList<>();
        final List<Pair> pairs = new ArrayList<>();
        double live;

        Coin(JSONObject raw) {
            this.raw = raw;
            id = raw.getString("id");
            symbol = raw.getString("symbol");
            seed = raw.getDoubleValue("price");
            vola = raw.getDoubleValue("vola");
            supply = raw.getDoubleValue("supply");
            volPerSec = raw.getDoubleValue("vol") / DAY / seed;
            since = parseDate(raw.getString("since"));
            hash = id.hashCode() * 1000003L;
            offset = wave(start);
            live = seed;
        }

        private double wave(double t) {
            double s = 0;
            for (int j = 0; j < SCALES.length; j++) {
                s += AMPS[j] * noise(hash + j, t / SCALES[j]);
            }
            return s;
        }

        double curve(double t) {
            return seed * Math.exp(vola * (wave(t) - offset));
        }

        @Override
        double[] candle(long ts, long iv) {
            long end = ts + iv;
            double o = Double.NaN, h = Double.NEGATIVE_INFINITY, l = Double.POSITIVE_INFINITY, c = Double.NaN, v = 0;
            if (ts < start) {
                long se = Math.min(end, start);
                double mod = 0;
                for (int i = 0; i <= SAMPLES; i++) {
                    double t = ts + (se - ts) * (double) i / SAMPLES;
                    double p = curve(t);
                    if (i == 0) o = p;
                    h = Math.max(h, p);
                    l = Math.min(l, p);
                    c = p;
                    mod += 1 + 0.5 * noise(hash + 99, t / HOUR);
                }
                v = volPerSec * (se - ts) * mod / (SAMPLES + 1);
            }
            for (long m = Math.max(ts, start); m < end; m += MIN) {
                int idx = (int) ((m - start) / MIN);
                if (idx >= minutes.size()) break;
                double[] k = minutes.get(idx);
                if (Double.isNaN(o)) o = k[1];
                h = Math.max(h, k[2]);
                l = Math.min(l, k[3]);
                c = k[4];
                v += k[5];
            }
            return Double.isNaN(o) ? null : new double[]{ts, o, h, l, c, v};
        }

        @Override
        double price(long t) {
            if (t >= now) return live;
            if (t >= start) {
                int idx = (int) ((t - start) / MIN);
                return idx < minutes.size() ? minutes.get(idx)[1] : live;
            }
            return curve(t);
        }

        @Override
        double live() {
            return live;
        }

        @Override
        long listed() {
            return since;
        }

        @Override
        double unitUsd() {
            return 1;
        }

        String icon() {
            return "/coin/" + id + ".png";
        }

        String text(String field, boolean zh) {
            JSONObject o = raw.getJSONObject(field);
            return o == null ? "" : o.getString(zh ? "zh" : "en");
        }
    }

    final class Exchange {
        final JSONObject raw;
        final String id, name, cn;
        final List<Pair> pairs = new ArrayList<>();

        Exchange(JSONObject raw) {
            this.raw = raw;
            id = raw.getString("id");
            name = raw.getString("name");
            cn = raw.getString("cn");
        }

        boolean kline() {
            return !raw.getString("kline").isEmpty();
        }

        String icon() {
            return "/exchange/" + id + ".png";
        }
    }

    final class Pair extends Series {
        final Exchange ex;
        final Coin base, quote;
        final double premium;
        double share;

        Pair(Exchange ex, Coin base, Coin quote) {
            this.ex = ex;
            this.base = base;
            this.quote = quote;
            premium = 1 + 0.002 * noise(key().hashCode(), 0.5);
        }

        String key() {
            return ex.id + ":" + base.symbol + "/" + quote.symbol;
        }

        @Override
        double[] candle(long ts, long iv) {
            double[] b = base.candle(ts, iv), q = quote.candle(ts, iv);
            if (b == null || q == null) return null;
            double o = b[1] / q[1] * premium, c = b[4] / q[4] * premium;
            double h = Math.max(Math.max(o, c), b[2] / q[4] * premium), l = Math.min(Math.min(o, c), b[3] / q[4] * premium);
            return new double[]{ts, o, h, l, c, b[5] * share};
        }

        @Override
        double price(long t) {
            return base.price(t) / quote.price(t) * premium;
        }

        @Override
        double live() {
            return base.live / quote.live * premium;
        }

        @Override
        long listed() {
            return Math.max(base.since, quote.since);
        }

        @Override
        double unitUsd() {
            return quote.live;
        }
    }

    /** Figures of one series over the last 24 hours (plus 1 h, 7 d and today changes). */
    static final class Stats {
        double price, pct1h, pct24h, pct7d, pctToday, changeToday, high, low, vol, volUsd, buyUsd, sellUsd;
    }

    Market(long nowSec) {
        data = JSON.parseObject(load());
        start = nowSec / MIN * MIN;
        now = start;
        for (Object o : data.getJSONArray("coins")) {
            Coin c = new Coin((JSONObject) o);
            coins.put(c.id, c);
        }
        for (Object o : data.getJSONArray("exchanges")) {
            Exchange e = new Exchange((JSONObject) o);
            exchanges.put(e.id, e);
            for (String p : e.raw.getString("pairs").split(",")) {
                String[] s = p.split("/");
                Pair pair = new Pair(e, bySymbol(s[0]), bySymbol(s[1]));
                e.pairs.add(pair);
                pair.base.pairs.add(pair);
                pairs.put(pair.key(), pair);
            }
        }
        // each market carries an equal share of its base coin's volume, the rest trades elsewhere
        for (Coin c : coins.values()) {
            for (Pair p : c.pairs) {
                p.share = 1.0 / (c.pairs.size() + 1);
            }
        }
        for (Coin c : coins.values()) {
            record(c, 0);
        }
    }

    private static String load() {
        try (InputStream in = Market.class.getResourceAsStream("market.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), "UTF-8");
            }
            return new String(Files.readAllBytes(Paths.get("stubs/com/torsalix/server/market.json")), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("market.json not found (class path or stubs/com/torsalix/server)", e);
        }
    }

    Coin bySymbol(String symbol) {
        for (Coin c : coins.values()) {
            if (c.symbol.equalsIgnoreCase(symbol)) return c;
        }
        return null;
    }

    synchronized long now() {
        return now;
    }

    /** Moves every price a little (a random step per second passed) and records it. */
    synchronized void tick(long nowSec) {
        long dt = Math.max(1, nowSec - now);
        now = Math.max(now, nowSec);
        for (Coin c : coins.values()) {
            c.live *= Math.exp(0.0003 * c.vola * Math.sqrt(dt) * random.nextGaussian());
            record(c, c.volPerSec * dt * (0.5 + random.nextDouble()));
        }
    }

    /** Sets a coin's live price (for tests and local runs). */
    synchronized void setPrice(Coin c, double usd) {
        c.live = usd;
        record(c, 0);
    }

    private void record(Coin c, double volume) {
        int idx = (int) ((now - start) / MIN);
        while (c.minutes.size() <= idx) {
            double p = c.minutes.isEmpty() ? c.live : c.minutes.get(c.minutes.size() - 1)[4];
            c.minutes.add(new double[]{start + c.minutes.size() * MIN, p, p, p, p, 0});
        }
        double[] k = c.minutes.get(idx);
        k[2] = Math.max(k[2], c.live);
        k[3] = Math.min(k[3], c.live);
        k[4] = c.live;
        k[5] += volume;
    }

    // ---------------------------------------------------------------- figures

    synchronized Stats stats(Series s) {
        Stats st = new Stats();
        st.price = s.live();
        st.pct1h = pct(st.price, s.price(now - HOUR));
        st.pct24h = pct(st.price, s.price(now - DAY));
        st.pct7d = pct(st.price, s.price(now - WEEK));
        double dayOpen = s.price(now / DAY * DAY);
        st.pctToday = pct(st.price, dayOpen);
        st.changeToday = st.price - dayOpen;
        st.high = st.price;
        st.low = st.price;
        for (long ts = now / HOUR * HOUR - 23 * HOUR; ts <= now; ts += HOUR) {
            double[] k = s.candle(ts, HOUR);
            if (k == null) continue;
            st.high = Math.max(st.high, k[2]);
            st.low = Math.min(st.low, k[3]);
            st.vol += k[5];
            double usd = usd(k, s), b = buyShare(k);
            st.volUsd += usd;
            st.buyUsd += usd * b;
            st.sellUsd += usd * (1 - b);
        }
        return st;
    }

    private static double usd(double[] k, Series s) {
        return k[5] * (k[1] + k[4]) / 2 * s.unitUsd();
    }

    /** Share of a candle's volume bought: more when it closed higher. */
    private static double buyShare(double[] k) {
        return 0.5 + Math.max(-0.3, Math.min(0.3, (k[4] / k[1] - 1) * 15));
    }

    private static double pct(double now, double then) {
        return then == 0 ? 0 : now / then - 1;
    }

    /** Candles newest first, each starting before end (s), at most count, not before the series was listed. */
    synchronized List<double[]> klines(Series s, long iv, long end, int count) {
        List<double[]> out = new ArrayList<>();
        for (long ts = Math.min(end - 1, now) / iv * iv; ts + iv > s.listed() && out.size() < count; ts -= iv) {
            double[] k = s.candle(ts, iv);
            if (k != null) out.add(k);
        }
        return out;
    }

    /** Candles newest first from the one holding since (s) up to now. */
    synchronized List<double[]> latest(Series s, long iv, long since) {
        List<double[]> out = new ArrayList<>();
        for (long ts = now / iv * iv; ts >= since / iv * iv && out.size() < 500; ts -= iv) {
            double[] k = s.candle(ts, iv);
            if (k != null) out.add(k);
        }
        return out;
    }

    /** "15m", "1h", "1d", "1w", "1M" -> seconds; 0 when not an interval. */
    static long interval(String s) {
        if (s == null || !s.matches("\\d+[mhdwM]")) return 0;
        long n = Long.parseLong(s.substring(0, s.length() - 1));
        switch (s.charAt(s.length() - 1)) {
            case 'm': return n * MIN;
            case 'h': return n * HOUR;
            case 'd': return n * DAY;
            case 'w': return n * WEEK;
            default: return n * 30 * DAY;
        }
    }

    /** Chart range -> {interval, first ts}. */
    private long[] range(String type) {
        switch (type == null ? "" : type) {
            case "1d": return new long[]{5 * MIN, now - DAY};
            case "7d":
            case "1w": return new long[]{HOUR, now - WEEK};
            case "1m": return new long[]{4 * HOUR, now - 30 * DAY};
            case "3m": return new long[]{DAY, now - 90 * DAY};
            case "ytd": {
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                cal.setTimeInMillis(now * 1000);
                cal.set(cal.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
                return new long[]{DAY, cal.getTimeInMillis() / 1000};
            }
            case "1y": return new long[]{DAY, now - 365 * DAY};
            case "all": return new long[]{WEEK, 0};
            default: return null;
        }
    }

    /** Coin trend rows [ts, price_usd, price_btc, volume_usd, market_cap_usd], oldest first. */
    synchronized JSONArray trend(Coin c, String type) {
        long[] r = range(type);
        JSONArray out = new JSONArray();
        if (r == null) return out;
        Coin btc = coins.get("bitcoin");
        for (long ts = Math.max(r[1], c.since) / r[0] * r[0]; ts <= now; ts += r[0]) {
            double[] k = c.candle(ts, r[0]), b = btc.candle(ts, r[0]);
            if (k == null || b == null) continue;
            out.add(row(ts, k[4], k[4] / b[4], k[5] * k[4], k[4] * c.supply));
        }
        return out;
    }

    /** Market-cap rows [ts, cap, cap without BTC, volume_usd, volume without BTC], oldest first. */
    synchronized JSONArray capTrend(String type) {
        long[] r = range(type);
        JSONArray out = new JSONArray();
        if (r == null) return out;
        long first = Long.MAX_VALUE;
        for (Coin c : coins.values()) first = Math.min(first, c.since);
        for (long ts = Math.max(r[1], first) / r[0] * r[0]; ts <= now; ts += r[0]) {
            double cap = 0, capEx = 0, vol = 0, volEx = 0;
            for (Coin c : coins.values()) {
                double[] k = ts + r[0] > c.since ? c.candle(ts, r[0]) : null;
                if (k == null) continue;
                boolean btc = c.id.equals("bitcoin");
                cap += k[4] * c.supply;
                vol += k[5] * k[4];
                if (!btc) {
                    capEx += k[4] * c.supply;
                    volEx += k[5] * k[4];
                }
            }
            out.add(row(ts, cap, capEx, vol, volEx));
        }
        return out;
    }

    private double cap(long t) {
        double cap = 0;
        for (Coin c : coins.values()) {
            if (t >= c.since) cap += c.price(t) * c.supply;
        }
        return cap;
    }

    /** MarketCapEntity. */
    synchronized JSONObject capSummary() {
        double cap = cap(now), before = cap(now - DAY), vol = 0;
        for (Coin c : coins.values()) vol += stats(c).volUsd;
        double high = cap;
        long highTs = now;
        for (long ts = now / WEEK * WEEK; ts > 0 && ts >= coins.get("bitcoin").since; ts -= WEEK) {
            double v = cap(ts);
            if (v > high) {
                high = v;
                highTs = ts;
            }
        }
        Coin btc = coins.get("bitcoin");
        JSONObject o = new JSONObject(true);
        o.put("market_cap_usd", num(cap));
        o.put("change_24h", num(cap - before));
        o.put("btc_market_cap_usd", num(btc.live * btc.supply));
        o.put("percent_change_24h", num(pct(cap, before)));
        o.put("volume_usd_24h", num(vol));
        o.put("coin_count", coins.size());
        o.put("market_count", pairs.size());
        o.put("percent_change_1m", num(pct(cap, cap(now - 30 * DAY))));
        o.put("percent_change_3m", num(pct(cap, cap(now - 91 * DAY))));
        o.put("percent_change_6m", num(pct(cap, cap(now - 182 * DAY))));
        o.put("percent_change_1y", num(pct(cap, cap(now - 365 * DAY))));
        o.put("highest_market_cap_date", highTs);
        o.put("highest_market_cap_usd", num(high));
        return o;
    }

    /** FIN_TODAY: buy and sell volume since the start of the day (UTC). */
    synchronized JSONObject flowToday(Series s) {
        double buy = 0, sell = 0, buyUsd = 0, sellUsd = 0;
        for (long ts = now / DAY * DAY; ts <= now; ts += HOUR) {
            double[] k = s.candle(ts, HOUR);
            if (k == null) continue;
            double b = buyShare(k), usd = usd(k, s);
            buy += k[5] * b;
            sell += k[5] * (1 - b);
            buyUsd += usd * b;
            sellUsd += usd * (1 - b);
        }
        JSONObject o = new JSONObject(true);
        o.put("buy_vol", num(buy));
        o.put("sell_vol", num(sell));
        o.put("last_trade_time", now);
        o.put("buy_vol_usd", num(buyUsd));
        o.put("sell_vol_usd", num(sellUsd));
        o.put("buy_vol_usd_set", split(buyUsd));
        o.put("sell_vol_usd_set", split(sellUsd));
        return o;
    }

    private JSONObject split(double usd) {
        JSONArray f = data.getJSONArray("flowSplit");
        JSONObject o = new JSONObject(true);
        o.put("b", num(usd * f.getDoubleValue(0)));
        o.put("m", num(usd * f.getDoubleValue(1)));
        o.put("s", num(usd * f.getDoubleValue(2)));
        return o;
    }

    /** FIN_DAY rows of the five whole days before today, newest first. */
    synchronized JSONArray flowDays(Series s) {
        JSONArray out = new JSONArray();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int d = 1; d <= 5; d++) {
            long ts = now / DAY * DAY - d * DAY;
            double[] k = s.candle(ts, DAY);
            if (k == null) continue;
            double b = buyShare(k), usd = usd(k, s);
            JSONObject o = new JSONObject(true);
            o.put("id", ts / DAY);
            o.put("buy_vol", num(k[5] * b));
            o.put("sell_vol", num(k[5] * (1 - b)));
            o.put("buy_vol_usd", num(usd * b));
            o.put("sell_vol_usd", num(usd * (1 - b)));
            o.put("timestamp", ts);
            o.put("data", fmt.format(new Date(ts * 1000)));
            out.add(o);
        }
        return out;
    }

    /** Net inflow rows [ts, buy_usd - sell_usd] of the last 120 candles, oldest first. */
    synchronized JSONArray flowChart(Series s, long iv) {
        JSONArray out = new JSONArray();
        for (long ts = now / iv * iv - 119 * iv; ts <= now; ts += iv) {
            double[] k = s.candle(ts, iv);
            if (k != null) out.add(row(ts, num(usd(k, s) * (2 * buyShare(k) - 1))));
        }
        return out;
    }

    // ---------------------------------------------------------------- rows

    /** Coins sorted by the given figure, largest first. */
    List<Coin> sorted(ToDoubleFunction<Coin> key) {
        List<Coin> list = new ArrayList<>(coins.values());
        list.sort(Comparator.comparingDouble(key).reversed());
        return list;
    }

    /** R_MC: [id, symbol, name, icon, cn, en, price, supply, pct24h, pctToday, vol, high, low, pct1h, pct7d, buy, sell] */
    JSONArray coinRow(Coin c) {
        Stats s = stats(c);
        return row(c.id, c.symbol, name(c), c.icon(), cn(c), name(c), num(s.price), c.supply, num(s.pct24h), num(s.pctToday),
                num(s.volUsd), num(s.high), num(s.low), num(s.pct1h), num(s.pct7d), num(s.buyUsd), num(s.sellUsd));
    }

    /** R_XT: pair row of an exchange's list. */
    JSONArray exchangePairRow(Pair p) {
        Stats s = stats(p);
        return row(p.ex.id, p.base.symbol, p.quote.symbol, num(s.price), num(s.price * p.quote.live), num(p.quote.live),
                num(s.vol), num(s.vol * s.price), now(), 1, p.base.icon(), p.base.id, p.quote.id, cn(p.base), name(p.base),
                num(s.pctToday), p.ex.kline());
    }

    /** R_TM: pair row of a ticker lookup. */
    JSONArray tickerRow(Pair p) {
        Stats s = stats(p);
        return row(p.ex.id, p.base.symbol, p.quote.symbol, num(s.price), num(s.price * p.quote.live), num(s.vol),
                num(s.pctToday), p.base.icon(), cn(p.base), name(p.base), p.base.id, p.quote.id, p.ex.cn, p.ex.name, p.ex.kline());
    }

    /** R_CM: a market of a coin. */
    JSONArray coinMarketRow(Pair p) {
        Stats s = stats(p);
        return row(p.ex.name, p.base.symbol, p.quote.symbol, num(s.volUsd), now(), num(s.price * p.quote.live), num(s.price),
                num(s.pctToday), p.ex.id, p.ex.icon(), p.ex.kline(), p.base.id, num(p.quote.live));
    }

    /** R_EX: [name, cn, id, country, ticker_num, volume_usd, icon, tag, finance_in, buy, sell] */
    JSONArray exchangeRow(Exchange e) {
        double vol = 0, buy = 0, sell = 0;
        for (Pair p : e.pairs) {
            Stats s = stats(p);
            vol += s.volUsd;
            buy += s.buyUsd;
            sell += s.sellUsd;
        }
        return row(e.name, e.cn, e.id, e.raw.getString("country"), e.pairs.size(), num(vol), e.icon(), e.raw.getString("tag"),
                num(buy - sell), num(buy), num(sell));
    }

    double exchangeVolume(Exchange e) {
        double vol = 0;
        for (Pair p : e.pairs) vol += stats(p).volUsd;
        return vol;
    }

    /** Live socket array of a channel ("coin_id" or "exchange:BASE/QUOTE"), null when unknown. */
    JSONArray socketRow(String channel) {
        Pair p = pairs.get(channel);
        if (p != null) {
            Stats s = stats(p);
            return row(channel, num(s.price), num(s.price * p.quote.live), num(s.pctToday), num(s.vol), p.base.id);
        }
        Coin c = coins.get(channel);
        if (c == null) return null;
        Stats s = stats(c);
        return row(c.id, num(s.price), num(s.pct24h), num(s.volUsd), num(s.pct1h), num(s.pct7d), num(s.pctToday));
    }

    static String name(Coin c) {
        return c.raw.getString("name");
    }

    static String cn(Coin c) {
        return c.raw.getString("cn");
    }

    static JSONArray row(Object... values) {
        JSONArray a = new JSONArray(values.length);
        for (Object v : values) a.add(v);
        return a;
    }

    /** Ten significant digits. */
    static double num(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return 0;
        return new BigDecimal(v).round(new MathContext(10)).doubleValue();
    }

    static long parseDate(String day) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            return fmt.parse(day).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Smooth value noise in [-1, 1]: hashed lattice values joined by smoothstep. */
    private static double noise(long seed, double x) {
        double f = Math.floor(x);
        long n = (long) f;
        double u = x - f;
        u = u * u * (3 - 2 * u);
        double a = lattice(seed, n), b = lattice(seed, n + 1);
        return a + (b - a) * u;
    }

    private static double lattice(long seed, long n) {
        long z = seed * 0x9E3779B97F4A7C15L + n * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z ^= z >>> 31;
        return (z >>> 11) / (double) (1L << 52) - 1;
    }
}
