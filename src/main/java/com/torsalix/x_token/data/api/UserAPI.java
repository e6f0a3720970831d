/*
 * Wraps the server's account, watch-list, alert, holdings, points and ping endpoints as RxJava
 * Observables for callers to subscribe to. Each method builds a parameter map and picks one of the
 * request channels that mHelper exposes: RSA, AES, plain or public. It then issues a GET or POST,
 * and most methods run the reply through handleResponse, many also composing recordTime with the
 * same path. Password and verification-code calls get their maps from AuthManager and go over the
 * RSA channel, while most other account-data calls build a ReqMap and use the AES channel. Only
 * some chains add subscribeOn(Schedulers.io()), and the class keeps no fields, so every caller
 * shares the one getInstance object.
 */
package com.torsalix.x_token.data.api;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.data.bean.ReqMap;
import com.torsalix.x_token.data.BaseAPI;
import com.torsalix.x_token.data.bean.RespBean;
import com.torsalix.x_token.data.encryManager.RSAManager;
import com.torsalix.x_token.manager.AuthManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * mHelper, handleResponse, recordTime, getMapParams and getReqParams are inherited from BaseAPI;
 * this class supplies only endpoint paths, parameter keys and the channel choice for each call.
 */
public class UserAPI extends BaseAPI {


    /**
     * The holder idiom defers building the shared instance until the first getInstance call,
     * because the JVM initialises InstanceHolder only then. Class initialisation runs once even
     * with concurrent callers, so getInstance needs no locking.
     */
    private static class InstanceHolder {
        private final static UserAPI instance = new UserAPI("https://api.coinwatch.example");
    }

    public static UserAPI getInstance() {
        return UserAPI.InstanceHolder.instance;
    }

    /**
     * Public, so other code can build extra instances with a different base URL; such instances
     * are separate from the one getInstance returns.
     */
    public UserAPI(String baseUrl) {
        super(baseUrl);
    }

    /**
     * AuthManager builds the whole request map from the account and password, so this method adds
     * no keys itself. subscribeOn sits after handleResponse, but RxJava applies it to the entire
     * upstream, so the POST is subscribed on the io scheduler. recordTime is composed last and so
     * wraps the full chain.
     */
    public Observable<RespBean> register(String account, String password) {
        Map<String, String> mapParmas = AuthManager.getInstance().getRegisterParams(account, password);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v1/register", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/register"));
    }

    /**
     * Same pipeline as register with the login map. Each chain passes recordTime the same literal
     * as its request path, so changing a path means editing both strings.
     */
    public Observable<RespBean> login(String account, String password) {
        Map<String, String> mapParmas = AuthManager.getInstance().getLoginParams(account, password);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v1/login", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/login"));
    }

    /**
     * Takes no arguments; the POST body is an empty ReqMap sent over the AES channel rather than
     * the RSA one used by the credential calls above.
     */
    public Observable<RespBean> logout() {
        ReqMap mapParmas = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/logout", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/logout"));
    }

    public Observable<RespBean> verifyEmail(String email, String code) {
        Map<String, String> mapParams = AuthManager.getInstance().getGetVerifyParams(email, code);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v1/verify", mapParams)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/verify"));
    }

    /**
     * Builds its map with the same AuthManager.getGetCodeParams helper as getCode, so both send
     * identically shaped parameters and differ only in path.
     */
    public Observable<RespBean> sendEmailForVerify(String email) {
        Map<String, String> mapParams = AuthManager.getInstance().getGetCodeParams(email);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v1/verify/send", mapParams)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/verify/send"));
    }

    public Observable<RespBean> getCode(String account) {
        Map<String, String> mapParams = AuthManager.getInstance().getGetCodeParams(account);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v1/resetpwd/send", mapParams)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/resetpwd/send"));
    }

    /**
     * AuthManager receives account, code and password in the same order as this method's
     * signature.
     */
    public Observable<RespBean> resetPassword(String account, String code, String password) {
        Map<String, String> mapParmas = AuthManager.getInstance().getResetPasswordParams(account, code, password);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v1/resetpwd", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/resetpwd"));
    }

    /**
     * A GET with an empty ReqMap over the AES channel, and one of the few AES calls that also
     * moves subscription to the io scheduler.
     */
    public Observable<RespBean> getUserInfo() {
        ReqMap mapParams = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/user/info", mapParams)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v1/user/info"));
    }

    /**
     * Starts from getMapParams() and adds a fixed "build" value, then uses the plain channel. No
     * scheduler is chosen here, so the subscriber decides where it runs.
     */
    public Observable<RespBean> getVersionInfo() {
        Map<String, String> mapParams = getMapParams();
        mapParams.put("build", "20");
        return mHelper.getRetrofitAPI()
                .get("/api/v1/version/android", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/version/android"));
    }

    /**
     * The three arguments are put unchecked under "type", "content" and "contract"; the key names
     * match the parameter names exactly.
     */
    public Observable<RespBean> feedback(String type, String content, String contract) {
        Map<String, String> mapParams = getMapParams();
        mapParams.put("type", type);
        mapParams.put("content", content);
        mapParams.put("contract", contract);
        return mHelper.getRetrofitAPI()
                .post("/feedback", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/feedback"));
    }

    public Observable<RespBean> getUserAmount() {
        HashMap<String, String> params = new HashMap<>();
        Map<String, String> mapParams = getMapParams();
        RSAManager.getInstance().encrypt(JSON.toJSONString(params));
        return mHelper.getRSARetrofitAPI()
                .get("/useramount", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/useramount"));
    }

    /**
     * 获取用户关注的交易所
     */
    public Observable<RespBean> getFollowExchanges() {
        // Reads the exchange list that setFollowExchanges writes under the same path prefix.
        ReqMap mapParams = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/favorite/exchange", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/favorite/exchange"));
    }

    /**
     * 设置用户关注的交易所
     */
    public Observable<RespBean> setFollowExchanges(String exchanges) {
        // The exchanges argument is sent as a single string under "exchange"; nothing here splits
        // or validates it, so its format is up to the caller.
        ReqMap mapParams = getReqParams();
        mapParams.put("exchange", exchanges);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/favorite/exchange/set", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/favorite/exchange/set"));
    }

    /**
     * 获取某一个币种的预警设置
     */
    public Observable<RespBean> getCoinNoticeInfo(String coinId) {
        // Starts from getReqParams() and adds only coin_id, sent as a GET parameter.
        ReqMap mapParams = getReqParams();
        mapParams.put("coin_id", coinId);
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/notice/coin/info", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/notice/coin/info"));
    }

    /**
     * 设置/修改某一个币种的预警
     */
    public Observable<RespBean> setCoinNotice(String coinId, double percentChange, double priceUp, String priceUpCurrency,
                                              double priceDown, String priceDownCUrrency) {
        // Zero means not set. Each numeric field is sent as an empty string when it is 0,
        // otherwise as a boxed Double, and each currency is blanked whenever its price is 0, even
        // if a currency was passed. For example, percentChange 0, priceUp 12.5 with "USD" and
        // priceDown 0 with "USD" send percent_change "", price_up 12.5, price_up_currency "USD",
        // price_down "" and price_down_currency "". A value of -0.0 also equals 0 and is blanked,
        // while NaN does not and is sent.
        ReqMap mapParams = getReqParams();
        mapParams.put("coin_id", coinId);
        mapParams.put("percent_change", percentChange == 0 ? "" : Double.valueOf(percentChange));
        mapParams.put("price_up", priceUp == 0 ? "" : Double.valueOf(priceUp));
        mapParams.put("price_up_currency", priceUp == 0 ? "" : priceUpCurrency);
        mapParams.put("price_down", priceDown == 0 ? "" : Double.valueOf(priceDown));
        mapParams.put("price_down_currency", priceDown == 0 ? "" : priceDownCUrrency);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/notice/coin/set", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/notice/coin/set"));
    }

    /**
     * 获取某一个交易对的预警设置
     */
    public Observable<RespBean> getPairNoticeInfo(String exchangeId, String baseSymbol, String quoteSymbol) {
        // The pair is identified by exchange_id, base_symbol and quote_symbol, the same three keys
        // that setPairNoticeInfo and delWarnTicker use.
        ReqMap mapParams = getReqParams();
        mapParams.put("exchange_id", exchangeId);
        mapParams.put("base_symbol", baseSymbol);
        mapParams.put("quote_symbol", quoteSymbol);
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/notice/ticker/info", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> setPairNoticeInfo(String exchangeId, String baseSymbol, String quoteSymbol, double percentChange,
                                                  double priceUp, String priceUpCurrency, double priceDown, String priceDownCurrency) {
        // Applies the same zero-means-unset mapping as setCoinNotice, keyed by exchange and symbol
        // pair instead of coin_id. For example, priceDown 0.8 with currency "BTC" sends price_down
        // 0.8 and price_down_currency "BTC".
        ReqMap mapParams = getReqParams();
        mapParams.put("exchange_id", exchangeId);
        mapParams.put("base_symbol", baseSymbol);
        mapParams.put("quote_symbol", quoteSymbol);
        mapParams.put("percent_change", percentChange == 0 ? "" : Double.valueOf(percentChange));
        mapParams.put("price_up", priceUp == 0 ? "" : Double.valueOf(priceUp));
        mapParams.put("price_up_currency", priceUp == 0 ? "" : priceUpCurrency);
        mapParams.put("price_down", priceDown == 0 ? "" : Double.valueOf(priceDown));
        mapParams.put("price_down_currency", priceDown == 0 ? "" : priceDownCurrency);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/notice/ticker/set", mapParams)
                .compose(handleResponse());
    }

    /*--------------------自选页面-----------------*/
    public Observable<RespBean> getOption() {
        // Reads the watch list that setOption stores under the favorite/coin prefix.
        ReqMap mapParams = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/favorite/coin", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/favorite/coin"));
    }

    /**
     * 自选设置
     */
    public Observable<RespBean> setOption(String data) {
        // data is forwarded verbatim as one string value; any structure inside it is built by the
        // caller.
        ReqMap mapParams = getReqParams();
        mapParams.put("data", data);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/favorite/coin/set", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/favorite/coin/set"));
    }

    /**
     * 获取板块设置
     */
    public Observable<RespBean> getSection() {
        // Reads the section settings that setSection writes under the favorite/market prefix.
        ReqMap mapParams = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/favorite/market", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/favorite/market"));
    }

    /**
     * 板块设置
     */
    public Observable<RespBean> setSection(String data) {
        ReqMap mapParams = getReqParams();
        mapParams.put("data", data);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/favorite/market/set", mapParams)
                .compose(handleResponse())
                .compose(recordTime("/api/v1/favorite/market/set"));
    }

    /**
     * 获取持仓
     */
    public Observable<RespBean> getPosition() {
        // Lists holdings from the v3 position path, while the delete, update and create calls
        // below use hold paths.
        ReqMap mapParams = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v3/position/list", mapParams)
                .compose(handleResponse());
    }
    /*
        ids 多个持仓ID
     */
    public Observable<RespBean> deletePosition(String ids) {
        // ids travels as a single string under "ids"; nothing here splits it into separate values.
        ReqMap mapParams = getReqParams();
        mapParams.put("ids", ids);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v3/hold/delete", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> updatePosition(String id, String coinId, String amount, String costPrice,
                                               String exchangeId, String buyTime,String anchor, String mark, String costPriceAll, String address) {
        // Sends the same nine fields as createPosition plus "id". All are strings passed through
        // without parsing, so amounts and prices keep whatever formatting the caller used.
        ReqMap mapParams = getReqParams();
        mapParams.put("id", id);
        mapParams.put("coin_id", coinId);
        mapParams.put("amount", amount);
        mapParams.put("cost_price", costPrice);
        mapParams.put("exchange_id", exchangeId);
        mapParams.put("buy_time", buyTime);
        mapParams.put("anchor", anchor);
        mapParams.put("mark", mark);
        mapParams.put("cost_price_all", costPriceAll);
        mapParams.put("address", address);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v3/hold/update", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> createPosition(String coinId, String amount, String costPrice,
                                               String exchangeId, String buyTime, String anchor, String mark, String costPriceAll, String address) {
        // Identical keys to updatePosition except that no "id" is sent; that absence is what
        // separates creating from updating at this level.
        ReqMap mapParams = getReqParams();
        mapParams.put("coin_id", coinId);
        mapParams.put("amount", amount);
        mapParams.put("cost_price", costPrice);
        mapParams.put("exchange_id", exchangeId);
        mapParams.put("buy_time", buyTime);
        mapParams.put("anchor", anchor);
        mapParams.put("mark", mark);
        mapParams.put("cost_price_all", costPriceAll);
        mapParams.put("address", address);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v3/hold/create", mapParams)
                .compose(handleResponse());
    }

    /*--------------------消息API-----------------*/

    /*
        获取所有预警信息
     */
    public Observable<RespBean> getWarnAll() {
        ReqMap mapParams = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/notice/list", mapParams)
                .compose(handleResponse());
    }

    /**
     * Removes a coin alert by coin_id alone, matching the key that getCoinNoticeInfo and
     * setCoinNotice use.
     */
    public Observable<RespBean> delWarnCoin(String coinId) {
        ReqMap mapParams = getReqParams();
        mapParams.put("coin_id", coinId);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/notice/coin/del", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> delWarnTicker(String exchangeId, String baseSymbol, String quoteSymbol) {
        ReqMap mapParams = getReqParams();
        mapParams.put("exchange_id", exchangeId);
        mapParams.put("base_symbol", baseSymbol);
        mapParams.put("quote_symbol", quoteSymbol);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/notice/ticker/del", mapParams)
                .compose(handleResponse());
    }

    /*
        推送测试
     */
    public Observable<RespBean> pushTest() {
        // POSTs an empty ReqMap over the AES channel and takes no arguments.
        ReqMap mapParams = new ReqMap();
        return mHelper.getAESRetrofitAPI()
                .post("/api/v1/notice/test", mapParams)
                .compose(handleResponse());
    }

    /*
        关于服务器链接的ping测试
     */
    public Observable<RespBean> pingTest() {
        ReqMap mapParams = new ReqMap();
        // Puts the epoch-millisecond value as a Long, which ReqMap accepts directly, unlike the
        // String-only map in pingTestNoLogin.
        mapParams.put("timestamp", System.currentTimeMillis());
        return mHelper.getAESRetrofitAPI()
                .get("/api/v1/ping", mapParams)
                .compose(handleResponse());
    }

    /*
        不需要用户登录验证的ping测试
     */
    public Observable<String> pingTestNoLogin() {
        // A plain HashMap<String, String> holds the parameters, so the timestamp is turned into
        // text by concatenating "". The absolute URL goes to the public channel, and the raw
        // String reply is returned without handleResponse, so callers get no RespBean.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("timestamp", System.currentTimeMillis() + "");
        return mHelper.getPublicRetrofitAPI().get("https://api.coinwatch.example/api/v1/ping", mapParams);
    }

    /*--------------------/api/v3 接口-----------------*/
    /**
     * 获取验证码
     */
    public Observable<RespBean> registerPhoneCode(String phone, String areaCode) {
        // Shares getGetCodeParamsByPhone with resetPwdPhoneCode; the two calls differ only in
        // path.
        Map<String, String> mapParmas = AuthManager.getInstance().getGetCodeParamsByPhone(phone, areaCode);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v3/send/register", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v3/send/register"));
    }

    public Observable<RespBean> registerPhone(String phone, String smsCode, String password, String areaCode, String inviteCode) {
        // AuthManager takes password before smsCode, the reverse of this method's signature, so
        // the arguments are reordered here on purpose and must stay that way.
        Map<String, String> mapParmas = AuthManager.getInstance().getRegisterParamsByPhone(phone, password, smsCode, areaCode, inviteCode);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v3/phone/register", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v3/phone/register"));
    }

    public Observable<RespBean> loginByPhone(String phone, String smsCode, String areaCode) {
        // Logs in with the SMS code instead of a password; AuthManager receives phone, smsCode and
        // areaCode in signature order.
        Map<String, String> mapParmas = AuthManager.getInstance().getLoginByPhoneParams(phone, smsCode, areaCode);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v3/phone/login", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v3/phone/login"));
    }

    public Observable<RespBean> resetPwdPhoneCode(String phone, String areaCode) {
        Map<String, String> mapParams = AuthManager.getInstance().getGetCodeParamsByPhone(phone, areaCode);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v3/send/resetpwd", mapParams)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v3/send/resetpwd"));
    }

    public Observable<RespBean> resetPwdPhone(String phone, String smsCode, String password, String areaCode) {
        // Here AuthManager takes smsCode before password, matching the signature, unlike
        // getRegisterParamsByPhone.
        Map<String, String> mapParmas = AuthManager.getInstance().getResetPasswordParamsByPhone(phone, smsCode, password, areaCode);
        return mHelper.getRSARetrofitAPI()
                .post("/api/v3/phone/resetpwd", mapParmas)
                .compose(handleResponse())
                .subscribeOn(Schedulers.io())
                .compose(recordTime("/api/v3/phone/resetpwd"));
    }

    //绑定手机
    public Observable<RespBean> bindPhoneCode(String phoneNumber, String areaCode) {
        // Unlike the registration and reset code requests, the parameters are built directly into
        // a ReqMap and sent over the AES channel instead of going through AuthManager and RSA.
        ReqMap mapParams = getReqParams();
        mapParams.put("phone_number", phoneNumber);
        mapParams.put("area_code", areaCode);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v3/send/bindphone", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> bindPhone(String phoneNumber, String smsCode, String areaCode) {
        // Sends phone_number, sms_code and area_code, the same number and area keys as
        // bindPhoneCode plus the received code.
        ReqMap mapParams = getReqParams();
        mapParams.put("phone_number", phoneNumber);
        mapParams.put("sms_code", smsCode);
        mapParams.put("area_code", areaCode);

        return mHelper.getAESRetrofitAPI()
                .post("/api/v3/user/bindphone", mapParams)
                .compose(handleResponse());
    }

    /*--------------------积分系统-----------------*/

    public Observable<RespBean> getUserTodayBonus() {
        // Starts from getReqParams() and adds no keys of its own.
        ReqMap mapParams = getReqParams();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v3/integral/list/today", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> getAllTimeBonus(String timestamp, String pageSize) {
        // Both values are passed through as strings; note that the page size key is the lower-case
        // "pagesize".
        ReqMap mapParams = getReqParams();
        mapParams.put("timestamp", timestamp);
        mapParams.put("pagesize", pageSize);
        return mHelper.getAESRetrofitAPI()
                .get("/api/v3/integral/list/all", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> isUserPraise() {
        ReqMap mapParams = getReqParams();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v3/integral/userpraise", mapParams)
                .compose(handleResponse());
    }
    /*
        获取牛币排行榜信息
     */
    public Observable<RespBean> getNBRank() {
        ReqMap mapParams = getReqParams();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v3/integral/rank", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> getUserTodayOnlineTime() {
        ReqMap mapParams = getReqParams();
        return mHelper.getAESRetrofitAPI()
                .get("/api/v3/user/onlinetime", mapParams)
                .compose(handleResponse());
    }

    public Observable<RespBean> setUserTodayOnlineTime(String timestamp) {
        // The timestamp is supplied by the caller as a string, not read from the clock here.
        ReqMap mapParams = getReqParams();
        mapParams.put("timestamp", timestamp);
        return mHelper.getAESRetrofitAPI()
                .post("/api/v3/user/onlinetime/set", mapParams)
                .compose(handleResponse());
    }
    /*--------------------检测手机号码合法性Api------------------*/
    public Observable<String> vertifyPhone(String phone) {
        // Posts only the "to" number to an absolute external URL through mHelper.post, outside the
        // RetrofitAPI channels. It returns the raw String reply without handleResponse or
        // recordTime, with subscription moved to the io scheduler.
        Map<String, Object> tmpParams = new HashMap<>();
        tmpParams.put("to", phone);
        return mHelper.post("https://api.mysubmail.com/service/verifyphonenumber", tmpParams)
                .subscribeOn(Schedulers.io());
    }
}
