/*
 * Maps one trading-pair detail record parsed by fastjson, using @JSONField to rename snake_case
 * keys to camelCase fields. The unannotated fields price, changeValue, symbol and icon use their
 * own names as keys. getIcon widens a relative icon path to a full address, and toString writes
 * the object back to JSON through fastjson, so parsing and printing share the same key names.
 */
package com.torsalix.x_token.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

// 交易对信息
public class PairDetailEntity {
    /**
     * The JSON key coin_id lands in baseCoinId, so a search for coin_id in Java code will not find
     * this field.
     */
    @JSONField(name = "coin_id")
    private String baseCoinId;
    @JSONField(name = "exchange_cn_name")
    private String exchangeNameCn;
    @JSONField(name = "exchange_en_name")
    private String exchangeNameEn;
    // 平台 id
    @JSONField(name = "exchange_id")
    private String exchangeId;
    @JSONField(name = "max_price_today")
    private double maxPriceToday;
    @JSONField(name = "min_price_today")
    private double minPriceToday;
    @JSONField(name = "percent_change_today")
    private double percentChangeToday;
    @JSONField(name = "quote_symbol")
    private String quoteSymbol;
    private double price;
    @JSONField(name = "price_usd")
    private double priceUsd;
    /**
     * Has no annotation and no derivation here, so it is only filled from a changeValue key or by
     * a caller.
     */
    private double changeValue;
    private String symbol;
    @JSONField(name = "volume_24h")
    private double volume24h;
    @JSONField(name = "volume_usd_24h")
    private double volumeUsd24h;
    /**
     * Held as the int received; this class applies no unit or conversion.
     */
    @JSONField(name = "update_time")
    private int updateTime;
    private String icon;

    public double getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    // 相对路径补全为服务器下的图标地址
    public String getIcon() {
        if (!TextUtils.isEmpty(icon) && !icon.startsWith("http")) {
            return "https://static.coinquote.example" + icon;
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBaseCoinId() {
        return baseCoinId;
    }

    public void setBaseCoinId(String baseCoinId) {
        this.baseCoinId = baseCoinId;
    }

    public String getExchangeNameCn() {
        return exchangeNameCn;
    }

    public void setExchangeNameCn(String exchangeNameCn) {
        this.exchangeNameCn = exchangeNameCn;
    }

    public String getExchangeNameEn() {
        return exchangeNameEn;
    }

    public void setExchangeNameEn(String exchangeNameEn) {
        this.exchangeNameEn = exchangeNameEn;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public double getMaxPriceToday() {
        return maxPriceToday;
    }

    public void setMaxPriceToday(double maxPriceToday) {
        this.maxPriceToday = maxPriceToday;
    }

    public double getMinPriceToday() {
        return minPriceToday;
    }

    public void setMinPriceToday(double minPriceToday) {
        this.minPriceToday = minPriceToday;
    }

    public double getPercentChangeToday() {
        return percentChangeToday;
    }

    public void setPercentChangeToday(double percentChangeToday) {
        this.percentChangeToday = percentChangeToday;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(double priceUsd) {
        this.priceUsd = priceUsd;
    }

    public String getQuoteSymbol() {
        return quoteSymbol;
    }

    public void setQuoteSymbol(String quoteSymbol) {
        this.quoteSymbol = quoteSymbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public double getVolume24h() {
        return volume24h;
    }

    public void setVolume24h(double volume24h) {
        this.volume24h = volume24h;
    }

    public double getVolumeUsd24h() {
        return volumeUsd24h;
    }

    public void setVolumeUsd24h(double volumeUsd24h) {
        this.volumeUsd24h = volumeUsd24h;
    }

    @Override public String toString() {
        return JSON.toJSONString(this);
    }
}
