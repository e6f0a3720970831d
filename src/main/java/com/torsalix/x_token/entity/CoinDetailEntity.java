/*
 * Holds one coin's detail record as plain fields with getters and setters, and renders itself as
 * JSON text in toString through fastjson. Market figures are doubles, times are longs, and id,
 * coin_id and the descriptive text are strings. changeValue is declared apart from the other
 * fields but has getters and setters like them, so it also appears in the JSON output.
 */
package com.torsalix.x_token.entity;

import com.alibaba.fastjson.JSON;

public class CoinDetailEntity {

    /**
     * fastjson builds the string from the public getters, so every property with a getter,
     * including changeValue, becomes a key. Adding a getter therefore adds a key to this output.
     * Primitives that were never set appear as 0, and under fastjson's defaults null string fields
     * are left out.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * Kept apart from the other fields and stays 0.0 until setChangeValue is called.
     */
    private double changeValue;

    public double getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    /**
     * available_supply, max_supply and total_supply are doubles. Very large supplies therefore fit
     * without int overflow, though they are subject to floating-point rounding.
     */
    private double available_supply;
    private double change_today;
    private String cn_name;
    private String coin_id;
    private String coin_name;
    private String white_paper;
    private String description;
    private String en_name;
    private String exchange_name;
    private String explorer;
    private String forum;
    private String founder;

    private String icon;
    /**
     * id is a string here, whereas AssetEntity and AssetListEntity keep id as an int, so values
     * from them must be converted before comparing.
     */
    private String id;
    private double market_cap_usd;
    /**
     * max_price_24h and min_price_24h are independent fields; nothing in this class checks that
     * the maximum is not below the minimum.
     */
    private double max_price_24h;
    private double max_supply;
    private double min_price_24h;
    /**
     * mineable is a double rather than a boolean, so it is read as a number and is 0.0 when unset.
     */
    private double mineable;
    /**
     * The three percent_change fields are separate doubles, unrelated to one another or to
     * percent_change_today below.
     */
    private double percent_change_1h;
    private double percent_change_24h;
    private double percent_change_7d;
    /**
     * price, price_btc and price_usd are stored separately; none is derived from another here, so
     * each must be set on its own.
     */
    private double price;
    private double price_btc;
    private double price_usd;
    private String quote_symbol;
    /**
     * rank and volume_rank are ints that read 0 until set, which callers cannot tell apart from a
     * real rank of 0.
     */
    private int rank;
    /**
     * release_time, timestamp and update_time are longs, and nothing in this class fixes their
     * unit or keeps them in any order.
     */
    private long release_time;
    private String repository;
    private int state;
    private String symbol;
    private long timestamp;
    private double total_supply;
    private String type;
    private long update_time;
    private int volume_rank;
    private double volume_usd_24h;
    /**
     * websites is a single string, returned as stored; any splitting into several entries happens
     * outside this class.
     */
    private String websites;

    private String algorithm;
    private double btc_percent_change_24h;
    private String consensus;

    /**
     * price_usd_no_korea and volume_usd_24h_no_korea sit beside price_usd and volume_usd_24h as
     * separate values, not computed from them.
     */
    private double price_usd_no_korea;
    private double volume_usd_24h_no_korea;
    /**
     * percent_change_today is a double here, while AssetEntity stores a field of the same name as
     * a string.
     */
    private double percent_change_today;

    public String getWhite_paper() {
        return white_paper;
    }

    public void setWhite_paper(String white_paper) {
        this.white_paper = white_paper;
    }

    public double getAvailable_supply() {
        return available_supply;
    }

    public void setAvailable_supply(double available_supply) {
        this.available_supply = available_supply;
    }

    public double getChange_today() {
        return change_today;
    }

    public void setChange_today(double change_today) {
        this.change_today = change_today;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(String coin_id) {
        this.coin_id = coin_id;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getExchange_name() {
        return exchange_name;
    }

    public void setExchange_name(String exchange_name) {
        this.exchange_name = exchange_name;
    }

    public String getExplorer() {
        return explorer;
    }

    public void setExplorer(String explorer) {
        this.explorer = explorer;
    }

    public String getForum() {
        return forum;
    }

    public void setForum(String forum) {
        this.forum = forum;
    }

    public String getFounder() {
        return founder;
    }

    public void setFounder(String founder) {
        this.founder = founder;
    }

    /**
     * Unlike AssetEntity.getIcon, this returns the stored icon unchanged, with no static-host
     * prefix and no null check.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getMarket_cap_usd() {
        return market_cap_usd;
    }

    public void setMarket_cap_usd(double market_cap_usd) {
        this.market_cap_usd = market_cap_usd;
    }

    public double getMax_price_24h() {
        return max_price_24h;
    }

    public void setMax_price_24h(double max_price_24h) {
        this.max_price_24h = max_price_24h;
    }

    public double getMax_supply() {
        return max_supply;
    }

    public void setMax_supply(double max_supply) {
        this.max_supply = max_supply;
    }

    public double getMin_price_24h() {
        return min_price_24h;
    }

    public void setMin_price_24h(double min_price_24h) {
        this.min_price_24h = min_price_24h;
    }

    public double getMineable() {
        return mineable;
    }

    public void setMineable(double mineable) {
        this.mineable = mineable;
    }

    public double getPercent_change_1h() {
        return percent_change_1h;
    }

    public void setPercent_change_1h(double percent_change_1h) {
        this.percent_change_1h = percent_change_1h;
    }

    public double getPercent_change_24h() {
        return percent_change_24h;
    }

    public void setPercent_change_24h(double percent_change_24h) {
        this.percent_change_24h = percent_change_24h;
    }

    public double getPercent_change_7d() {
        return percent_change_7d;
    }

    public void setPercent_change_7d(double percent_change_7d) {
        this.percent_change_7d = percent_change_7d;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_btc() {
        return price_btc;
    }

    public void setPrice_btc(double price_btc) {
        this.price_btc = price_btc;
    }

    public double getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(double price_usd) {
        this.price_usd = price_usd;
    }

    public String getQuote_symbol() {
        return quote_symbol;
    }

    public void setQuote_symbol(String quote_symbol) {
        this.quote_symbol = quote_symbol;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getTotal_supply() {
        return total_supply;
    }

    public void setTotal_supply(double total_supply) {
        this.total_supply = total_supply;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getVolume_rank() {
        return volume_rank;
    }

    public void setVolume_rank(int volume_rank) {
        this.volume_rank = volume_rank;
    }

    public double getVolume_usd_24h() {
        return volume_usd_24h;
    }

    public void setVolume_usd_24h(double volume_usd_24h) {
        this.volume_usd_24h = volume_usd_24h;
    }

    public String getWebsites() {
        return websites;
    }

    public void setWebsites(String websites) {
        this.websites = websites;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public double getBtc_percent_change_24h() {
        return btc_percent_change_24h;
    }

    public void setBtc_percent_change_24h(double btc_percent_change_24h) {
        this.btc_percent_change_24h = btc_percent_change_24h;
    }

    public String getConsensus() {
        return consensus;
    }

    public void setConsensus(String consensus) {
        this.consensus = consensus;
    }

    public double getPrice_usd_no_korea() {
        return price_usd_no_korea;
    }

    public void setPrice_usd_no_korea(double price_usd_no_korea) {
        this.price_usd_no_korea = price_usd_no_korea;
    }

    public double getVolume_usd_24h_no_korea() {
        return volume_usd_24h_no_korea;
    }

    public void setVolume_usd_24h_no_korea(double volume_usd_24h_no_korea) {
        this.volume_usd_24h_no_korea = volume_usd_24h_no_korea;
    }

    public double getPercent_change_today() {
        return percent_change_today;
    }

    public void setPercent_change_today(double percent_change_today) {
        this.percent_change_today = percent_change_today;
    }
}
