/*
 * Holds one asset record as plain properties read and written through getters and setters, plus a
 * menu-open flag that starts false. Two getters add logic: getIcon turns a relative icon path into
 * a full address on a fixed static host, and getExchange_cn_name falls back to the English
 * exchange name when the Chinese one is empty. Prices, amounts and cost values are kept as
 * strings, so callers must parse them before doing arithmetic.
 */
package com.torsalix.x_token.entity;

import android.text.TextUtils;

public class AssetEntity {

    /**
     * Starts false for each new instance, and only setMenuOpen changes it.
     */
    private boolean isMenuOpen = false;

    public boolean isMenuOpen() {
        return isMenuOpen;
    }

    public void setMenuOpen(boolean menuOpen) {
        isMenuOpen = menuOpen;
    }

    private String anchor;
    private String mark;

    public String getCost_price_all() {
        return cost_price_all;
    }

    public void setCost_price_all(String cost_price_all) {
        this.cost_price_all = cost_price_all;
    }

    private String cost_price_all;

    private String address;
    /**
     * id is an int while coin_id and exchange_id are strings, so the two kinds of identifier
     * cannot be compared without conversion.
     */
    private int id;
    private String coin_id;
    private String cn_name;
    private String en_name;
    private String symbol;
    private String icon;
    private String percent_change_today;
    private String price_usd;
    /**
     * amount, like the price and cost fields around it, is a string and is returned exactly as
     * stored, with no numeric formatting.
     */
    private String amount;
    private String cost_price;
    private String cost_price_usd;
    private String buy_timestamp;

    private String exchange_id;
    private String exchange_cn_name;
    private String exchange_en_name;

    /**
     * timestamp is a long that reads 0 until set, whereas buy_timestamp is held as a string.
     */
    private long timestamp;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(String coin_id) {
        this.coin_id = coin_id;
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

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns icon unchanged when it starts with "http", which also matches "https"; otherwise the
     * static host is prepended with no separator added, so "/img/a.png" becomes the host followed
     * by "/img/a.png". The check is case-sensitive. icon must be set to a non-null value first, or
     * startsWith throws NullPointerException.
     */
    public String getIcon() {
        if (icon.startsWith("http")) {
            return icon;
        }else {
            return "https://static.garrilio.com"+icon;
        }
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPercent_change_today() {
        return percent_change_today;
    }

    public void setPercent_change_today(String percent_change_today) {
        this.percent_change_today = percent_change_today;
    }

    public String getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(String price_usd) {
        this.price_usd = price_usd;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getCost_price_usd() {
        return cost_price_usd;
    }

    public void setCost_price_usd(String cost_price_usd) {
        this.cost_price_usd = cost_price_usd;
    }

    public String getBuy_timestamp() {
        return buy_timestamp;
    }

    public void setBuy_timestamp(String buy_timestamp) {
        this.buy_timestamp = buy_timestamp;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(String exchange_id) {
        this.exchange_id = exchange_id;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so an unset or blank Chinese name yields
     * exchange_en_name instead. For example, cn "" with en "Foo" returns "Foo". The English value
     * is returned as is, even when it is null too.
     */
    public String getExchange_cn_name() {
        if (TextUtils.isEmpty(exchange_cn_name)){
            return exchange_en_name;
        }
        return exchange_cn_name;
    }

    public void setExchange_cn_name(String exchange_cn_name) {
        this.exchange_cn_name = exchange_cn_name;
    }

    /**
     * Returns the stored English name with no fallback, so unlike the Chinese getter it can return
     * null or empty.
     */
    public String getExchange_en_name() {
        return exchange_en_name;
    }

    public void setExchange_en_name(String exchange_en_name) {
        this.exchange_en_name = exchange_en_name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
