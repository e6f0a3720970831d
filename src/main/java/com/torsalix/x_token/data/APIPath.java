/*
 * Holds the server request paths as string constants, which as interface fields are implicitly
 * public, static and final. BaseAPI implements this interface, so it and any subclass can use the
 * names without qualifying them. None of the strings carries a scheme or host. Most sit under /api
 * with a version segment, a few start at the root, and the internationalization entries are
 * String.format templates rather than fixed paths.
 */
package com.torsalix.x_token.data;

/**
 * The interface declares no methods, so implementing it only brings these names into scope. It
 * adds no behaviour to the implementing class.
 */
public interface APIPath {
    String API_VOLUME_RANKS = "/api/v3/app/coins/volume";
    String API_TURNOVER_RANKS = "/api/v3/app/coins/turnover";
    String API_HOT_COINS = "/api/v1/app/coins/hot";
    String API_COIN_EXCHANGE = "/api/v1/app/coin/exchange";
    String API_COINS_NEW = "/api/v2/app/coins/new";
    String API_MARKET_COINS = "/api/v3/app/coins/marketcap";
    String API_ALL_IDEA_COIN_LIST = "/api/v3/app/category/concept";
    /**
     * Holds the same string as API_EXCHANGES below, so both names reach one path. If one is edited
     * and the other is not, they will quietly point at different places.
     */
    String API_EXCHANNGE_LIST = "/api/v3/app/exchanges";
    String API_COIN_CODE = "/api/v3/app/coin/repos";
    String API_LOGIN = "/api/v1/login";
    String API_VERIFY = "/api/v1/verify";
    String API_VERIFY_SEND = "/api/v1/verify/send";
    String API_REGISTER = "/api/v1/register";
    String API_RESET_PASSWORD = "/api/v1/resetpwd";
    String API_LOGOUT = "/api/v1/logout";
    String API_USER_INFO = "/api/v1/user/info";
    String API_RESETPWD_EMAIL = "/api/v1/resetpwd/send";
    String API_WALLET_ADD = "/api/v2/wallet/create";
    String API_WALLET_MODIFY = "/api/v2/wallet/update";
    String API_WALLET_DELETE = "/api/v2/wallet/delete";
    String API_OPTION_GET = "/api/v1/favorite/coin";
    String API_OPTION_SET = "/api/v1/favorite/coin/set";
    String API_SECTION_GET = "/api/v1/favorite/market";
    /**
     * API_GET_POSITIONS holds the same position/list path under v2, so the two names differ only
     * in the version segment.
     */
    String API_POSITION_GET = "/api/v3/position/list";
    /**
     * API_POSITION_MODIFY uses this hold/update path under v2. Choosing one name over the other
     * decides which version segment is requested.
     */
    String API_POSITION_UPDATE = "/api/v3/hold/update";
    String API_POSITION_CREATE = "/api/v3/hold/create";
    String API_POSITION_DELETE = "/api/v3/hold/delete";
    String API_POSITION_MODIFY = "/api/v2/hold/update";
    String API_SECTION_SET = "/api/v1/favorite/market/set";
    String API_EXCHANGES_DEFAULT = "/api/v1/web/exchanges/default";
    String API_EXCHANGES_FOLLOW = "/api/v1/favorite/exchange";
    String API_EXCHANGE_INTRODUCE = "/api/v2/app/exchange";
    String API_EXCHANGE_COINS = "/api/v3/app/exchange/tickers";
    String API_EXCHANGE_SET = "/api/v1/favorite/exchange/set";
    /**
     * This name has no API_ prefix, and neither do COIN_DETAIL, COIN_MARKETS and COIN_CHART. Look
     * them up by these exact names.
     */
    String RATE = "/api/v3/common/financerate";
    /**
     * Starts at the root with no /api or version segment, as API_FEEDBACK does.
     */
    String API_USER_COUNT = "/useramount";
    String API_VERSION = "/api/v1/version/android";
    String API_COINS_QUOTE = "/api/v3/app/coins/percentchange";
    String API_GET_POSITIONS = "/api/v2/position/list";
    String API_COIN_TICKERS = "/api/v3/app/ticker/multi";
    String API_QUOTE_RISE_AND_FALL_INFO = "/api/v3/common/coininfo";
    String API_VALIDBTC = "/api/v2/common/validbtc";
    String API_QUOTE_LIST = "/api/v3/app/category/concept/list";
    String API_EXCHANGES = "/api/v3/app/exchanges";
    String COIN_DETAIL = "/api/v3/app/coin";
    String COIN_MARKETS = "/api/v3/app/coin/markets";
    String API_EXCHANGE_KLINE = "/api/v2/app/exchange/kline";
    String API_PAIRS = "/api/v3/common/tickers";
    String API_PAIR_DETAIL = "/api/v3/app/ticker";
    String COIN_CHART = "/api/v3/web/coin/chart";
    String API_GET_COIN_PRICE_FROM_THE_EXCHANGE = "/api/v2/app/exchange/coin";
    String API_TICKER_KLINE = "/api/v2/web/ticker/kline";
    String API_NOTICE_LIST = "/api/v3/app/notice/list";
    String API_NOTICE_DETAIL = "/api/v3/app/notice/detail";
    String API_NOTICE_INFO = "/api/v1/notice/coin/info";
    String API_NOTICE_SET = "/api/v1/notice/coin/set";
    String API_DEL_WARN_COIN = "/api/v1/notice/coin/del";
    String API_GET_WARN_ALL = "/api/v1/notice/list";
    String API_PING_TEST = "/api/v1/ping";
    String API_PUSH_TEST = "/api/v1/notice/test";
    String API_NOTICE_TICKER_SET = "/api/v1/notice/ticker/set";
    String API_DEL_WARN_TICKER = "/api/v1/notice/ticker/del";
    String API_NOTICE_TICKER_INFO = "/api/v1/notice/ticker/info";
    String API_FINANCE_IN_RANKS = "/api/v3/app/coins/financein";
    String API_PAIR_FINANCE_TODAY = "/api/v3/app/finance/ticker/today";
    String API_PAIR_FINANCE_FIVE = "/api/v3/app/finance/ticker/history";
    String API_COIN_FINANCE_TODAY = "/api/v3/app/finance/coin/today";
    String API_COIN_FINANCE_FIVE = "/api/v3/app/finance/coin/history";
    String API_KLINE_LAST_DATA = "/api/v3/app/ticker/kline/latest";
    String API_TODAY_ONLINE_TIME = "/api/v3/user/onlinetime";
    String API_SET_TODAY_ONLINE_TIME = "/api/v3/user/onlinetime/set";
    String API_NB_RANK = "/api/v3/integral/rank";
    String API_PHONE_LOGIN = "/api/v3/phone/login";
    String API_REGISTER_PHONE_CODE = "/api/v3/send/register";
    String API_REGISTER_PHONE = "/api/v3/phone/register";
    String API_RESET_PHONE_PASSWORD_CODE = "/api/v3/send/resetpwd";
    String API_RESET_PHONE_PASSWORD = "/api/v3/phone/resetpwd";
    String API_BIND_PHONE_CODE = "/api/v3/send/bindphone";
    String API_BIND_PHONE = "/api/v3/user/bindphone";
    String API_TODAY_BONUS = "/api/v3/integral/list/today";
    String API_ALL_BONUS = "/api/v3/integral/list/all";
    String API_IS_GOOD = "/api/v3/integral/userpraise";
    /**
     * The %1$s and %2$s placeholders are indexed String.format arguments, so the caller must pass
     * two values in that order. For example, formatting API_INTERNATIONAL_EXCHANGE with "a" and
     * "b" gives "/internationalization/exchange/a/b.json".
     */
    String API_INTERNATIONAL_COIN_DES=" internationalization/coin/%1$s/%2$s.json";
    String API_INTERNATIONAL_EXCHANGE="/internationalization/exchange/%1$s/%2$s.json";
    /**
     * Takes a single argument, %1$s. The file name country.json is fixed, so any extra format
     * arguments are ignored.
     */
    String API_INTERNATIONAL_COUNTRY="/internationalization/country/%1$s/country.json";
    String API_FINANCE_TICKER_TREND = "/api/v3/app/finance/ticker/chart";
    String API_FINANCE_COIN_TREND = "/api/v3/app/finance/coin/chart";
    String API_MARKETCAP_DETAIL_CHART="/api/v3/app/marketcap/totalchart";
    String API_MARKETCAP_TOTAL_DETAIL = "/api/v3/app/marketcap/total";

    String API_FEEDBACK = "/feedback";

    String API_MARKETCAP_SIMPLE = "/api/v3/app/marketcap/simple";
    String API_MARKETCAP_SIMPLECHART = "/api/v3/app/marketcap/simplechart";
}
