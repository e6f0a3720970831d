/*
 * Mutable holder for one coin's market quote: identifiers and names, an icon path, USD price and
 * 24-hour statistics, and fund-flow figures, read and written through plain getters and setters.
 * Two getters compute their result instead of just returning a field. getIcon turns a relative
 * icon path into a full address on a fixed static host. getFinance_net_inflow_usd derives net
 * inflow as buy minus sell.
 */
package com.torsalix.x_token.entity;

public class QuoteListEntity {

    private String coin_id;
    private String symbol;
    private String icon;
    private String cn_name;
    private String en_name;
    private double available_supply;
    private double price_usd;
    private double volume_usd_24h;
    private double percent_change_24h;
    private double percent_change_today;
    private double max_price_24h;
    private double min_price_24h;
    private double finance_buy_usd;
    private double finance_sell_usd;
    /**
     * Written only through setFinance_net_inflow; getFinance_net_inflow_usd computes its own value
     * from the buy and sell fields instead.
     */
    private double finance_net_inflow_usd;
    private double changeValue;
    private String name;

    public String getEn_name() {
        return en_name;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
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

    public String getIcon() {
        // icon must be set before this is called, because a null icon throws NullPointerException
        // here. Any value starting with "http" (which includes "https") is returned unchanged.
        // Otherwise the fixed host is prefixed, so "/img/btc.png" becomes the host followed by
        // "/img/btc.png". No slash is inserted, so a stored path needs its own leading slash.
        if (icon.startsWith("http")) {
            return icon;
        }
        return "https://static.garrilio.com" + icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public double getAvailable_supply() {
        return available_supply;
    }

    public void setAvailable_supply(double available_supply) {
        this.available_supply = available_supply;
    }

    public double getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(double price_usd) {
        this.price_usd = price_usd;
    }

    public double getVolume_usd_24h() {
        return volume_usd_24h;
    }

    public void setVolume_usd_24h(double volume_usd_24h) {
        this.volume_usd_24h = volume_usd_24h;
    }

    public double getPercent_change_24h() {
        return percent_change_24h;
    }

    public void setPercent_change_24h(double percent_change_24h) {
        this.percent_change_24h = percent_change_24h;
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

    public double getFinance_net_inflow_usd() {
        // Calls the getters rather than reading the fields, so buy 500.0 and sell 200.0 give 300.0
        // whatever was passed to setFinance_net_inflow. The result is negative when sell exceeds
        // buy.
        return getFinance_buy_usd() - getFinance_sell_usd();
    }

    public void setFinance_net_inflow(double finance_net_inflow_usd) {
        this.finance_net_inflow_usd = finance_net_inflow_usd;
    }

}
