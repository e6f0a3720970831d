/*
 * Manages the user's holdings and watched wallets and looks up on-chain balances. Holding and
 * wallet create, update and delete calls fill a ReqMap from getReqParams and POST it through the
 * helper's getAESRetrofitAPI client, then pass the result through handleResponse and recordTime.
 * The position list uses a GET on the same client. The two balance lookups go directly to the
 * Etherscan and BTC.com public APIs and return raw response strings, subscribed on the io
 * scheduler. A shared instance comes from the lazy holder, but the public constructor also allows
 * instances with other base URLs.
 */
package com.torsalix.x_token.data.api;

import com.torsalix.framework.data.bean.ReqMap;
import com.torsalix.x_token.data.BaseAPI;
import com.torsalix.x_token.data.bean.RespBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PositionAPI extends BaseAPI {
    /**
     * Returns the holder's instance, which is built on first call with the holder's base URL.
     */
    public static PositionAPI getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Public, unlike InternationalAPI, so code can build extra instances aimed at another base
     * URL.
     */
    public PositionAPI(String baseUrl) {
        super(baseUrl);
    }

    /**
     * All values are strings put into the map as given; no number or date parsing happens here, so
     * the caller formats amount, cost_price and buy_time.
     */
    public Observable<RespBean> createPosition(String coinId,
                                               String amount,
                                               String costPrice,
                                               String exchangeId,
                                               String buyTime,
                                               String anchor,
                                               String mark) {
        // /api/v3/hold/create
        ReqMap map = getReqParams();
        map.put("coin_id", coinId);
        map.put("amount", amount);
        map.put("cost_price", costPrice);
        map.put("exchange_id", exchangeId);
        map.put("buy_time", buyTime);
        map.put("anchor", anchor);
        map.put("mark", mark);
        return mHelper.getAESRetrofitAPI().post("/api/v3/hold/create", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/hold/create"));
    }

    /**
     * Takes the same fields as createPosition plus id, which selects the holding to change; the
     * path is v2, while create and delete use v3.
     */
    public Observable<RespBean> modifyPosition(String id,
                                               String coinId,
                                               String amount,
                                               String costPrice,
                                               String exchangeId,
                                               String buyTime,
                                               String anchor,
                                               String mark) {
        // /api/v2/hold/update
        ReqMap map = getReqParams();
        map.put("id", id);
        map.put("coin_id", coinId);
        map.put("amount", amount);
        map.put("cost_price", costPrice);
        map.put("exchange_id", exchangeId);
        map.put("buy_time", buyTime);
        map.put("anchor", anchor);
        map.put("mark", mark);
        return mHelper.getAESRetrofitAPI().post("/api/v2/hold/update", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/hold/update"));
    }

    /**
     * Only the holding id is added to the ReqMap from getReqParams.
     */
    public Observable<RespBean> deletePosition(String id) {
        // /api/v3/hold/delete
        ReqMap map = getReqParams();
        map.put("id", id);
        return mHelper.getAESRetrofitAPI().post("/api/v3/hold/delete", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v3/hold/delete"));
    }

    /**
     * erc20_tokens is passed as a single string, so any list must be joined by the caller.
     */
    public Observable<RespBean> createWallet(String coinId,
                                             String address,
                                             String erc20Tokens,
                                             String mark) {
        // /api/v2/wallet/create
        ReqMap map = getReqParams();
        map.put("coin_id", coinId);
        map.put("address", address);
        map.put("erc20_tokens", erc20Tokens);
        map.put("mark", mark);
        return mHelper.getAESRetrofitAPI().post("/api/v2/wallet/create", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/wallet/create"));
    }

    /**
     * Same fields as createWallet plus the wallet id to update.
     */
    public Observable<RespBean> modifyWallet(String id,
                                             String coinId,
                                             String address,
                                             String erc20Tokens,
                                             String mark) {
        // /api/v2/wallet/update
        ReqMap map = getReqParams();
        map.put("id", id);
        map.put("coin_id", coinId);
        map.put("address", address);
        map.put("erc20_tokens", erc20Tokens);
        map.put("mark", mark);
        return mHelper.getAESRetrofitAPI().post("/api/v2/wallet/update", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/wallet/update"));
    }

    /**
     * Deletes by id through the same POST and AES client path as the other mutations.
     */
    public Observable<RespBean> deleteWallet(String id) {
        // /api/v2/wallet/delete
        ReqMap map = getReqParams();
        map.put("id", id);
        return mHelper.getAESRetrofitAPI().post("/api/v2/wallet/delete", map)
                .compose(handleResponse())
                .compose(recordTime("/api/v2/wallet/delete"));
    }

    /**
     * A GET with a fresh ReqMap instead of getReqParams, so only what the client itself adds goes
     * with it.
     */
    public Observable<RespBean> getPositions() {
        // /api/v2/position/list
        return mHelper.getAESRetrofitAPI().get("/api/v2/position/list", new ReqMap())
                .compose(handleResponse())
                .compose(recordTime("/api/v2/position/list"));
    }

    /**
     * Absolute URL, so the helper's base URL does not apply; the raw JSON text is returned without
     * handleResponse or recordTime.
     */
    public Observable<String> getETHBalanceFromEtherscan(String address) {
        // Etherscan balancemulti query; address may hold several comma-separated addresses
        Map<String, String> map = new HashMap<>();
        // Fixed query that asks Etherscan's account module for balancemulti at the latest block.
        map.put("module", "account");
        map.put("action", "balancemulti");
        map.put("tag", "latest");
        map.put("apikey", "YourApiKeyToken");
        map.put("address", address);
        return mHelper.get("https://api.etherscan.io/api", map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The address is joined into the path, not sent as a query value, and the map stays empty.
     */
    public Observable<String> getBTCBalanceFromBtccom(String address) {
        HashMap<String, String> map = new HashMap<>();
        // Concatenation adds no URL encoding, so the address text lands in the path as given.
        return mHelper.get("https://chain.api.btc.com/v3/address/" + address, map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Lazy holder: the instance and its base URL are set on the first getInstance call.
     */
    private static class InstanceHolder {
        private final static PositionAPI instance = new PositionAPI("https://position-api.example");
    }
}
