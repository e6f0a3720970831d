/*
 * Preference key names, held as numeric strings and read and written through SPUtil. AppCfg uses
 * USER_INFO, AES_KEY, ACCOUNT_NIGHT_SETTING, LANGUAGE_SETTING, PRICE_UNIT, RATE, SOCKET_DURATION,
 * HOME_DEFAULT and PUSH_ALIAS. Each value must stay unchanged, because stored settings are found
 * only by that string.
 */
package com.torsalix.x_token.config;

public interface PrefKey {
    //用户信息
    String USER_INFO = "1";
    //第一次使用app保存key
    String USE_APP_FIRST_FLAG = "2";
    //AES密钥
    String AES_KEY = "3";
    //新版本下载地址
    String NEW_VERSION = "4";
    //涨跌设置
    String ACCOUNT_KLINE_RED_GREEN = "5";
    //夜间模式设置
    String ACCOUNT_NIGHT_SETTING = "6";
    //是否开启悬浮窗授权
    String ACCOUNT_SUSPENSION = "7";
    //语言设置
    String LANGUAGE_SETTING = "12";
    //币种单位
    String PRICE_UNIT = "13";
    //金币总数量
    String COINS_COUNT = "14";
    //汇率
    String RATE = "15";
    //socket链接时间设置
    String SOCKET_DURATION = "16";
    //行情默认主页设置
    String HOME_DEFAULT = "17";
    //币种占比
    String COIN_PERCENT = "18";
    //k线top10
    String KLINE_SETTING_TOP = "19";
    //k线bottom6
    String KLINE_SETTING_BOTTOM = "20";
    //k线12排序
    String KLINE_SETTING_ORDER = "21";
    //k线12项设置
    String KLINE_SETTING_SET = "22";
    //悬浮窗透明度
    String FLOAT_ALPHA = "23";
    //悬浮窗存储的数据
    String FLOAT_DATA = "24";
    //悬浮窗存储的位置数据
    String FLOAT_POSITION_DATA = "25";
    //悬浮窗预存
    String FLOAT_ENABLE = "26";
    //悬浮窗背景小于50显示黑色背景
    String FLOAT_VIEW_BG_BLACK = "27";
    //推送绑定的别名
    String PUSH_ALIAS = "28";
    //k线图默认设置
    String KLINE_CANDLE_BAR_STYLE = "29";
    /**
     * Keys 30 to 42 have no comments; from 31 on, each k-line indicator (MA, BOLL, KDJ, MACD, RSI,
     * WR) has a VALUE key and a SELECT key with consecutive numbers.
     */
    String SETTING_RED_GREEN = "30";
    String KLINE_PARAMS_MA_VALUE = "31";
    String KLINE_PARAMS_MA_SELECT = "32";
    String KLINE_PARAMS_BOLL_VALUE = "33";
    String KLINE_PARAMS_BOLL_SELECT = "34";

    String KLINE_PARAMS_KDJ_VALUE = "35";
    String KLINE_PARAMS_KDJ_SELECT = "36";
    String KLINE_PARAMS_MACD_VALUE = "37";
    String KLINE_PARAMS_MACD_SELECT = "38";
    String KLINE_PARAMS_RSI_VALUE = "39";
    String KLINE_PARAMS_RSI_SELECT = "40";
    String KLINE_PARAMS_WR_VALUE = "41";
    String KLINE_PARAMS_WR_SELECT = "42";
    //币对单位设置
    String PAIR_UNIT_SETTING = "43";


}
