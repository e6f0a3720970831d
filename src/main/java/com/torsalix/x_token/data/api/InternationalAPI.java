/*
 * Fetches localized JSON text for countries, exchanges and coins from a static-asset server as raw
 * strings. Each method formats a path from its arguments, calls the helper's get with no query
 * map, logs the response body and returns it unchanged. Because there is no RespBean decoding or
 * handleResponse step, callers parse the JSON themselves. Each chain subscribes on the io
 * scheduler, so the request starts off the caller's thread.
 */
package com.torsalix.x_token.data.api;

import com.torsalix.framework.utils.LogUtil;
import com.torsalix.x_token.data.BaseAPI;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * InternationalAPI
 */

public class InternationalAPI extends BaseAPI {
    /**
     * Lazily created single instance; the constructor is private, so this is the only way to
     * obtain one.
     */
    public static InternationalAPI getInstance() {
        return InstanceHolder.instance;
    }

    private InternationalAPI(String baseUrl) {
        super(baseUrl);
    }

    /**
     * %1$s inserts language, so "en" gives the path /internationalization/country/en/country.json.
     */
    public Observable<String> getInternationalCountry(final String language) {
        String url = String.format("/internationalization/country/%1$s/country.json", language);
        return mHelper.get(url, null)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Verbose log with the tag "ContentValues"; the body is returned
                        // unchanged, so this map only observes it.
                        LogUtil.v("ContentValues", "http response " + s);
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Exchange id is the folder and language the file name, e.g. "ex1" and "en" give
     * /internationalization/exchange/ex1/en.json.
     */
    public Observable<String> getInternationalExchange(String exchangeId, final String language) {
        String url = String.format("/internationalization/exchange/%1$s/%2$s.json", exchangeId, language);
        return mHelper.get(url, null)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        LogUtil.v("ContentValues", "http response " + s);
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same layout as the exchange path under coin, e.g. "c1" and "en" give
     * /internationalization/coin/c1/en.json.
     */
    public Observable<String> getInternationalCoinDes(String coinId, final String language) {
        String url = String.format("/internationalization/coin/%1$s/%2$s.json", coinId, language);
        return mHelper.get(url, null)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        LogUtil.v("ContentValues", "http response " + s);
                        return s;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Holds the one instance and the base URL that the relative paths above resolve against.
     */
    private static class InstanceHolder {
        private final static InternationalAPI instance = new InternationalAPI("https://i18n-assets.example");
    }
}
