/*
 * Key names for persisted app data, held as short numeric strings; changing or reusing a value
 * would make data stored under the old key unreachable or shared.
 */
package com.torsalix.x_token.config;

import com.torsalix.framework.utils.IDBKey;

public interface DbKey extends IDBKey {
    //全部币种
    String COINS_ALL = "1";
    //全部交易所
    String EXCHANGE_ALL = "2";
    //第三方交易所保存版本号
    String VERSION_INFO = "4";
    //引导页面默认中文
    String INTERNATIONAL_COUNTRY_EN = "14";

    String OPTION_ONLINE = "8";
    //保存交易所搜索记录
    String SEARCH_HISTORY_EXCHANGE = "10";
    //保存币种搜索记录
    String SEARCH_HISTORY_COIN = "9";
    //保存section文件
    String SECTION_DATA = "15";
    //保存币对默认
    String PAIR_ALL = "16";
    //保存币对搜索记录
    String SEARCH_HISTORY_PAIR = "17";
}
