/*
 * Carries one row of quote data with fields for names, prices, volumes, percentage changes,
 * supply, USD buy and sell figures and exchange details, each stored and returned unchanged. The
 * one exception is getFinance_net_inflow_usd, which derives its result from the buy and sell USD
 * fields on every call, so it tracks those two setters. There are no JSON annotations, so
 * bean-based JSON tools match keys to the snake_case accessor names as written.
 */
package com.torsalix.x_token.entity;

public class QuoteGlobalEntity {
    /**
     * accounting is stored and returned without any computation here.
     */
    private double accounting;
    private String exchange_id;
    /**
     * volume_24h_usd and volume_usd_24h are two distinct fields with distinct accessors. Setting
     * one leaves the other unchanged, so a maintainer must fill the one the source actually sends.
     */
    private double volume_24h_usd;
    private String coin_id;
    private String symbol;

    /**
     * finance_in and finance_in_usd are independent; no conversion from one to the other happens
     * here.
     */
    private double finance_in;
    private String cn_name;
    private String en_name;
    private double price_usd;
    private double percent_change_24h;
    private double volume_usd_24h;
    /**
     * turnover_rate is kept exactly as set; nothing here derives it from volume or supply.
     */
    private double turnover_rate;
    private double finance_in_usd;
    private String coin_name;
    private String icon;
    private double available_supply;

    /**
     * percent_change_today and percent_change_24h are separate values, and the 24-hour high and
     * low are stored without any ordering check.
     */
    private double percent_change_today;
    private double max_price_24h;
    private double min_price_24h;
    // usd 买
    private double finance_buy_usd;
    // usd 卖
    private double finance_sell_usd;

    private String country;
    private String tag;
    /**
     * ticker_num is a double here, so a fractional number from the source is accepted without
     * conversion.
     */
    private double ticker_num;

    /**
     * changeValue has no derivation in this class and stays 0 until a caller sets it.
     */
    private double changeValue;

    public double getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public double getAccounting() {
        return accounting;
    }

    public void setAccounting(double accounting) {
        this.accounting = accounting;
    }

    public String getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(String exchange_id) {
        this.exchange_id = exchange_id;
    }

    public double getFinance_in() {
        return finance_in;
    }

    public void setFinance_in(double finance_in) {
        this.finance_in = finance_in;
    }

    public double getVolume_24h_usd() {
        return volume_24h_usd;
    }

    public void setVolume_24h_usd(double volume_24h_usd) {
        this.volume_24h_usd = volume_24h_usd;
    }

    public String getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(String coin_id) {
        this.coin_id = coin_id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public double getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(double price_usd) {
        this.price_usd = price_usd;
    }

    public double getPercent_change_24h() {
        return percent_change_24h;
    }

    public void setPercent_change_24h(double percent_change_24h) {
        this.percent_change_24h = percent_change_24h;
    }

    public double getVolume_usd_24h() {
        return volume_usd_24h;
    }

    public void setVolume_usd_24h(double volume_usd_24h) {
        this.volume_usd_24h = volume_usd_24h;
    }

    public double getTurnover_rate() {
        return turnover_rate;
    }

    public void setTurnover_rate(double turnover_rate) {
        this.turnover_rate = turnover_rate;
    }

    public double getFinance_in_usd() {
        return finance_in_usd;
    }

    public void setFinance_in_usd(double finance_in_usd) {
        this.finance_in_usd = finance_in_usd;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    /**
     * Returns icon as stored, unlike MarketEntity, PairDetailEntity and PlatformEntity, which
     * expand a relative path, so any host must be added by the caller.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public double getAvailable_supply() {
        return available_supply;
    }

    public void setAvailable_supply(double available_supply) {
        this.available_supply = available_supply;
    }

    public double getPercent_change_today() {
        return percent_change_today;
    }

    public void setPercent_change_today(double percent_change_today) {
        this.percent_change_today = percent_change_today;
    }

    public double getMax_price_24h() {
        return max_price_24h;
    }

    public void setMax_price_24h(double max_price_24h) {
        this.max_price_24h = max_price_24h;
    }

    public double getMin_price_24h() {
        return min_price_24h;
    }

    public void setMin_price_24h(double min_price_24h) {
        this.min_price_24h = min_price_24h;
    }

    public double getFinance_buy_usd() {
        return finance_buy_usd;
    }

    public void setFinance_buy_usd(double finance_buy_usd) {
        this.finance_buy_usd = finance_buy_usd;
    }

    public double getFinance_sell_usd() {
        return finance_sell_usd;
    }

    public void setFinance_sell_usd(double finance_sell_usd) {
        this.finance_sell_usd = finance_sell_usd;
    }

    /**
     * Computes buy minus sell from the two USD fields on each call. With buy 1500 and sell 400 it
     * returns 1100, and with sell above buy the result is negative. When neither is set, both
     * default to 0 and the result is 0.
     */
    public double getFinance_net_inflow_usd() {
        return getFinance_buy_usd() - getFinance_sell_usd();
    }

    public void setFinance_net_inflow_usd(double finance_net_inflow_usd) {
        this.finance_net_inflow_usd = finance_net_inflow_usd;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getTicker_num() {
        return ticker_num;
    }

    public void setTicker_num(double ticker_num) {
        this.ticker_num = ticker_num;
    }

    private double finance_net_inflow_usd;
}
