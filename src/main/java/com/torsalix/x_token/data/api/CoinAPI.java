/*
 * Builds market-data requests against one server and returns each as an Observable of RespBean.
 * Each public method packs its arguments into a string query map and calls the helper's
 * getRetrofitAPI().get with a fixed path. Every result goes through handleResponse, and most then
 * go through recordTime with the same path string, so a path change must be made in both places.
 * Query maps start either from getMapParams or from a fresh HashMap, depending on the method. One
 * shared instance is created lazily by the nested holder on the first getInstance call.
 */
package com.torsalix.x_token.data.api;

import com.torsalix.x_token.data.BaseAPI;
import com.torsalix.x_token.data.bean.RespBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * CoinAPI
 */

public class CoinAPI extends BaseAPI {
    /**
     * Returns the holder's instance, which the JVM creates once, on first access to
     * InstanceHolder, with class initialization keeping that single creation thread-safe.
     */
    public static CoinAPI getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Public no-argument constructor that relies on BaseAPI's no-argument constructor; instances
     * made here do not receive the base URL that getInstance's instance is given.
     */
    public CoinAPI() {
    }

    /**
     * Used only by InstanceHolder, so the shared instance always carries the holder's base URL.
     */
    private CoinAPI(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Single-coin lookup: the map from getMapParams gets coin_id added and is sent as the query.
     */
    public Observable<RespBean> getCoinDetail(String coinId) {
        // /api/v3/app/coin
        Map<String, String> params = getMapParams();
        params.put("coin_id", coinId);
        return mHelper.getRetrofitAPI().get("/api/v3/app/coin", params)
                .compose(handleResponse());
    }

    /**
     * A trading pair is identified by three values together: exchange_id, base_symbol and
     * quote_symbol.
     */
    public Observable<RespBean> getPairDetail(String exchange, String baseSymbol, String quoteSymbol) {
        // /api/v3/app/ticker
        Map<String, String> params = getMapParams();
        params.put("exchange_id", exchange);
        params.put("base_symbol", baseSymbol);
        params.put("quote_symbol", quoteSymbol);
        return mHelper.getRetrofitAPI().get("/api/v3/app/ticker", params)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/ticker"));
    }

    /**
     * Sends an empty HashMap rather than getMapParams, so the request carries no query parameters
     * from this class.
     */
    public Observable<RespBean> getRate() {
        // /api/v3/common/financerate
        return mHelper.getRetrofitAPI().get("/api/v3/common/financerate", new HashMap<String, String>())
                .compose(handleResponse());
    }

    /**
     * Integer.MAX_VALUE for pageZise acts as a sentinel that omits pagesize entirely, so the
     * server's default applies; any other value is sent as text, e.g. 20 becomes "20".
     */
    public Observable<RespBean> getCoinMarkets(String coin, int pageZise, int page) {
        // /api/v3/app/coin/markets
        Map<String, String> params = getMapParams();
        params.put("coin_id", coin);
        // Checked with != rather than a range, so zero or negative sizes are still sent as given.
        if (pageZise != Integer.MAX_VALUE) {
            params.put("pagesize", "" + pageZise);
        }
        // The page argument goes out unchanged as offset; no multiplication by page size happens
        // here, so page 2 sends offset "2".
        params.put("offset", "" + page);
        return mHelper.getRetrofitAPI().get("/api/v3/app/coin/markets", params)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/coin/markets"));
    }

    /**
     * The type value is forwarded verbatim alongside coin_id; this class does not restrict which
     * strings are accepted.
     */
    public Observable<RespBean> getChart(String coinId, String type) {
        // /api/v3/web/coin/chart
        Map<String, String> params = getMapParams();
        params.put("coin_id", coinId);
        params.put("type", type);
        return mHelper.getRetrofitAPI().get("/api/v3/web/coin/chart", params)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/web/coin/chart"));
    }

    /**
     * Parameterless endpoints use the get overload that takes only a path, with no query map at
     * all.
     */
    public Observable<RespBean> getHotCoins() {
        // /api/v1/app/coins/hot
        return mHelper.getRetrofitAPI().get("/api/v1/app/coins/hot")
                .compose(handleResponse())
                .compose(recordTime("/api/v1/app/coins/hot"));
    }

    public Observable<RespBean> getExchanges() {
        // /api/v3/app/exchanges
        return mHelper.getRetrofitAPI().get("/api/v3/app/exchanges")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/exchanges"));
    }

    public Observable<RespBean> getPairs() {
        // /api/v3/common/tickers
        return mHelper.getRetrofitAPI().get("/api/v3/common/tickers")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/common/tickers"));
    }


    /**
     * Requests the whole list in one call instead of paging.
     */
    public Observable<RespBean> getMarketCoins(String sortBy) {
        // /api/v3/app/coins/marketcap
        Map<String, String> params = getMapParams();
        // Integer.MAX_VALUE is sent as the text "2147483647", and offset is fixed at 0, starting
        // from the first entry.
        params.put("pagesize", "" + Integer.MAX_VALUE);
        params.put("offset", "" + 0);
        params.put("order_type", sortBy);
        return mHelper.getRetrofitAPI().get("/api/v3/app/coins/marketcap", params)
                .compose(handleResponse());
    }

    /**
     * Lists all pairs on a single exchange, keyed only by exchange_id.
     */
    public Observable<RespBean> getExchangePairs(String exchange) {
        // /api/v3/app/exchange/tickers
        Map<String, String> params = getMapParams();
        params.put("exchange_id", exchange);
        return mHelper.getRetrofitAPI().get("/api/v3/app/exchange/tickers", params)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/exchange/tickers"));
    }

    public Observable<RespBean> getDefaultExchanges() {
        // /api/v1/web/exchanges/default
        return mHelper.getRetrofitAPI().get("/api/v1/web/exchanges/default")
                .compose(handleResponse())
                .compose(recordTime("/api/v1/web/exchanges/default"));
    }

    /**
     * Uses the older v1 path but the same coin_id key as the v3 coin requests.
     */
    public Observable<RespBean> getCoinExchange(String coinId) {
        // /api/v1/app/coin/exchange
        Map<String, String> map = getMapParams();
        map.put("coin_id", coinId);
        return mHelper.getRetrofitAPI().get("/api/v1/app/coin/exchange", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/app/coin/exchange"));
    }

    /**
     * The tickers argument goes out as one string, so any joining of several pairs must be done by
     * the caller.
     */
    public Observable<RespBean> getTickers(String tickers) {
        // /api/v3/app/ticker/multi
        Map<String, String> map = getMapParams();
        map.put("tickers", tickers);
        return mHelper.getRetrofitAPI().get("/api/v3/app/ticker/multi", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/ticker/multi"));
    }

    /**
     * The query is built from getMapParams plus order_type taken from sort.
     */
    public Observable<RespBean> getCoinsQuote(int start, int size, String sort) {
        // /api/v3/app/coins/percentchange
        Map<String, String> map = getMapParams();
        map.put("order_type", sort);
        return mHelper.getRetrofitAPI().get("/api/v3/app/coins/percentchange", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/coins/percentchange"));
    }

    public Observable<RespBean> getCoinsNew() {
        // /api/v2/app/coins/new
        return mHelper.getRetrofitAPI().get("/api/v2/app/coins/new")
                .compose(handleResponse())
                .compose(recordTime("/api/v2/app/coins/new"));
    }

    public Observable<RespBean> getCoinPriceFromTheExchange(String exchangeId, String coinId) {
        // /api/v2/app/exchange/coin
        Map<String, String> map = getMapParams();
        map.put("exchange_id", exchangeId);
        map.put("coin_id", coinId);
        return mHelper.getRetrofitAPI().get("/api/v2/app/exchange/coin", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/app/exchange/coin"));
    }

    public Observable<RespBean> getExchangeIntroduce(String exchangeId) {
        // /api/v2/app/exchange
        Map<String, String> map = getMapParams();
        map.put("exchange_id", exchangeId);
        return mHelper.getRetrofitAPI().get("/api/v2/app/exchange", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/app/exchange"));
    }

    /**
     * Starts from an empty HashMap, not getMapParams, and sends only addr.
     */
    public Observable<RespBean> validBtcAddr(String addr) {
        // /api/v2/common/validbtc
        Map<String, String> map = new HashMap<>();
        map.put("addr", addr);
        return mHelper.getRetrofitAPI().get("/api/v2/common/validbtc", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/common/validbtc"));
    }

    /**
     * Builds the query from a fresh HashMap holding the pair's three identifiers plus interval.
     */
    public Observable<RespBean> getKlineData(String exchangeId, String baseSymbol, String quoteSymbol, String interval, int pageIndex, long timeStamp) {
        Map<String, String> map = new HashMap<>();
        map.put("exchange_id", exchangeId);
        map.put("base_symbol", baseSymbol);
        map.put("quote_symbol", quoteSymbol);
        map.put("interval", interval);

        // The timestamp is sent as end, converted with string concatenation, e.g. 1500000000000L
        // becomes "1500000000000"; no unit conversion happens here.
        map.put("end", "" + timeStamp);

        return mHelper.getRetrofitAPI().get("/api/v2/web/ticker/kline", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/web/ticker/kline"));
    }

    /**
     * Sends only exchange_id.
     */
    public Observable<RespBean> hasKLineData(String exchangeId) {
        // /api/v2/app/exchange/kline
        Map<String, String> map = new HashMap<>();
        map.put("exchange_id", exchangeId);
        return mHelper.getRetrofitAPI().get("/api/v2/app/exchange/kline", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/app/exchange/kline"));
    }
    /**
     * Unlike its neighbours this method carries no path comment; it sends coin_id to the repos
     * path.
     */
    public Observable<RespBean> getCoinCodeInfo(String coinId) {
        Map<String, String> map = new HashMap<>();
        map.put("coin_id", coinId);
        return mHelper.getRetrofitAPI().get("/api/v3/app/coin/repos", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/coin/repos"));
    }
    /**
     * Uses the same coin_id key as getCoinFinanceFive; the two differ only in the today versus
     * history path.
     */
    public Observable<RespBean> getCoinFinanceToday(String coinId) {
        // /api/v3/app/finance/coin/today
        Map<String, String> map = new HashMap<>();
        map.put("coin_id", coinId);
        return mHelper.getRetrofitAPI().get("/api/v3/app/finance/coin/today", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/finance/coin/today"));
    }
    public Observable<RespBean> getCoinFinanceFive(String coinId) {
        // /api/v3/app/finance/coin/history
        Map<String, String> map = new HashMap<>();
        map.put("coin_id", coinId);
        return mHelper.getRetrofitAPI().get("/api/v3/app/finance/coin/history", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/finance/coin/history"));
    }
    /**
     * The pair finance requests send the same three keys as getPairDetail, from a fresh HashMap
     * rather than getMapParams.
     */
    public Observable<RespBean> getPairFinanceToday(String exchangeId, String baseSymbol, String quoteSymbol) {
        // /api/v3/app/finance/ticker/today
        Map<String, String> map = new HashMap<>();
        map.put("exchange_id", exchangeId);
        map.put("base_symbol", baseSymbol);
        map.put("quote_symbol", quoteSymbol);
        return mHelper.getRetrofitAPI().get("/api/v3/app/finance/ticker/today", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/finance/ticker/today"));
    }
    public Observable<RespBean> getPairFinanceFive(String exchangeId, String baseSymbol, String quoteSymbol) {
        Map<String, String> map = new HashMap<>();
        map.put("exchange_id", exchangeId);
        map.put("base_symbol", baseSymbol);
        map.put("quote_symbol", quoteSymbol);
        return mHelper.getRetrofitAPI().get("/api/v3/app/finance/ticker/history", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/finance/ticker/history"));
    }
    /**
     * Parameterless request, timed under its own path.
     */
    public Observable<RespBean> getQuoteRiseAndFallInfo() {
        return mHelper.getRetrofitAPI().get("/api/v3/common/coininfo")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/common/coininfo"));
    }

    public Observable<RespBean> getAllIdeaList() {
        // /api/v3/app/category/concept
        return mHelper.getRetrofitAPI().get("/api/v3/app/category/concept")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/category/concept"));
    }
    /**
     * Requests the same path as getExchanges, through the same handleResponse and recordTime
     * chain.
     */
    public Observable<RespBean> getExchangeList() {
        // /api/v3/app/exchanges
        return mHelper.getRetrofitAPI().get("/api/v3/app/exchanges")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/exchanges"));
    }
    /**
     * The int id is converted with String.valueOf, so 7 is sent as "7".
     */
    public Observable<RespBean> getQuoteList(int id) {
        // /api/v3/app/category/concept/list
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        return mHelper.getRetrofitAPI().get("/api/v3/app/category/concept/list", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/category/concept/list"));
    }
    public Observable<RespBean> getVolumeRanks() {
        // /api/v3/app/coins/volume
        return mHelper.getRetrofitAPI().get("/api/v3/app/coins/volume")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/coins/volume"));
    }
    public Observable<RespBean> getTurnoverRanks() {
        // /api/v3/app/coins/turnover
        return mHelper.getRetrofitAPI().get("/api/v3/app/coins/turnover")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/coins/turnover"));
    }
    public Observable<RespBean> getFianceInRanks() {
        // /api/v3/app/coins/financein
        return mHelper.getRetrofitAPI().get("/api/v3/app/coins/financein")
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/coins/financein"));
    }
    /**
     * The four market-cap methods below skip recordTime and pass through handleResponse only.
     */
    public Observable<RespBean> getHomeMarketData() {
        // /api/v3/app/marketcap/simple
        return mHelper.getRetrofitAPI().get("/api/v3/app/marketcap/simple")
                .compose(handleResponse());
    }
    public Observable<RespBean> getHomeMarketTrend() {
        // /api/v3/app/marketcap/simplechart
        return mHelper.getRetrofitAPI().get("/api/v3/app/marketcap/simplechart")
                .compose(handleResponse());
    }
    /**
     * 获取全局行情
     */
    public Observable<RespBean> getMarketDetailData() {
        // /api/v3/app/marketcap/total
        return mHelper.getRetrofitAPI().get("/api/v3/app/marketcap/total")
                .compose(handleResponse());
    }

    /**
     * The type value goes out verbatim in a fresh HashMap.
     */
    public Observable<RespBean> getMarketDetailTrend(String type) {
        // /api/v3/app/marketcap/totalchart
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        return mHelper.getRetrofitAPI().get("/api/v3/app/marketcap/totalchart", map)
                .compose(handleResponse());
    }
    /**
     * Parameters arrive in base, quote, exchange order, unlike getPairDetail, which takes the
     * exchange first; map keys make the order irrelevant on the wire.
     */
    public Observable<RespBean> getFinanceTickerTrend(String base_symbol, String quote_symbol, String exchange_id, String type) {
        // /api/v3/app/finance/ticker/chart
        Map<String, String> map = new HashMap<>();
        map.put("base_symbol", base_symbol);
        map.put("quote_symbol", quote_symbol);
        map.put("exchange_id", exchange_id);
        map.put("type", type);
        return mHelper.getRetrofitAPI().get("/api/v3/app/finance/ticker/chart", map)
                .compose(handleResponse());
    }
    public Observable<RespBean> getFinanceCoinTrend(String coinId,String type) {
        // /api/v3/app/finance/coin/chart
        Map<String, String> map = new HashMap<>();
        map.put("coin_id", coinId);
        map.put("type", type);
        return mHelper.getRetrofitAPI().get("/api/v3/app/finance/coin/chart", map)
                .compose(handleResponse());
    }
    /**
     * The argument order is offset then pageSize, the reverse of getCoinMarkets; both are sent as
     * decimal text, e.g. offset 0 and pageSize 10 give "0" and "10".
     */
    public Observable<RespBean> getNoticeList(String exchange, int offset, int pageSize) {
        // /api/v3/app/notice/list
        Map<String, String> params = getMapParams();
        params.put("exchange_id", exchange);
        params.put("pagesize", "" + pageSize);
        params.put("offset", "" + offset);
        return mHelper.getRetrofitAPI().get("/api/v3/app/notice/list", params)
                .compose(handleResponse());
    }
    /**
     * Sends the notice id as text under id.
     */
    public Observable<RespBean> getNoticeDetail(int noticeId) {
        // /api/v3/app/notice/detail
        Map<String, String> params = getMapParams();
        params.put("id", "" + noticeId);
        return mHelper.getRetrofitAPI().get("/api/v3/app/notice/detail", params)
                .compose(handleResponse());
    }

    /**
     * Same pair and interval keys as getKlineData, but the time goes under timestamp, not end.
     */
    public Observable<RespBean> getLastKlineData(String exchangeId, String baseSymbol, String quoteSymbol, String interval, long timeStamp) {
        // /api/v3/app/ticker/kline/latest
        Map<String, String> params = new HashMap<>();
        params.put("exchange_id", exchangeId);
        params.put("base_symbol", baseSymbol);
        params.put("quote_symbol", quoteSymbol);
        params.put("interval", interval);
        // The long is sent as its decimal text, with no unit conversion.
        params.put("timestamp", "" + timeStamp);
        return mHelper.getRetrofitAPI().get("/api/v3/app/ticker/kline/latest", params)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/app/ticker/kline/latest"));
    }

    /**
     * Lazy-holder idiom: the instance is built only when getInstance first reads it.
     */
    private static class InstanceHolder {
        /**
         * Fixes the base URL that every path in this class is resolved against.
         */
        private final static CoinAPI instance = new CoinAPI("https://coin-api.example");
    }
}
