/*
 * Holds one snapshot of global market-capitalisation figures as parsed by fastjson. Each field's
 * @JSONField name ties it to a snake_case JSON key while the Java side uses camelCase, and the
 * class has no logic beyond getters and setters.
 */
package com.torsalix.x_token.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MarketCapEntity {
    /**
     * The annotation, not the field name, decides the JSON key both when parsing and when writing.
     * Renaming the field keeps the mapping, but changing the name string breaks it. A key absent
     * from the input leaves the Java default of 0.
     */
    @JSONField(name = "market_cap_usd")
    private double marketCapUsd;

    @JSONField(name = "change_24h")
    private double change24h;

    @JSONField(name = "btc_market_cap_usd")
    private double btcMarketCapUsd;

    @JSONField(name = "percent_change_24h")
    private double percentChange24h;

    @JSONField(name = "volume_usd_24h")
    private double volumeUsd24h;

    /**
     * Held as int, so fastjson must convert the incoming count to a whole number, unlike the
     * double amounts around it.
     */
    @JSONField(name = "coin_count")
    private int coinCount;

    @JSONField(name = "market_count")
    private int marketCount;

    /**
     * The percent_change fields for 1m, 3m, 6m and 1y are independent values from the source;
     * nothing here derives one from another or from change24h.
     */
    @JSONField(name = "percent_change_1m")
    private double percentChange1m;

    @JSONField(name = "percent_change_1y")
    private double percentChange1y;

    @JSONField(name = "percent_change_3m")
    private double percentChange3m;

    @JSONField(name = "percent_change_6m")
    private double percentChange6m;

    /**
     * Stored as the raw long exactly as received. No unit or time zone is applied here, so turning
     * it into a date is up to whoever reads it.
     */
    @JSONField(name = "highest_market_cap_date")
    private long highestMarketCapDate;

    @JSONField(name = "highest_market_cap_usd")
    private double highestMarketCapUsd;

    public double getBtcMarketCapUsd() {
        return btcMarketCapUsd;
    }

    public void setBtcMarketCapUsd(double btcMarketCapUsd) {
        this.btcMarketCapUsd = btcMarketCapUsd;
    }

    public double getChange24h() {
        return change24h;
    }

    public void setChange24h(double change24h) {
        this.change24h = change24h;
    }

    public double getMarketCapUsd() {
        return marketCapUsd;
    }

    public void setMarketCapUsd(double marketCapUsd) {
        this.marketCapUsd = marketCapUsd;
    }

    public double getPercentChange24h() {
        return percentChange24h;
    }

    public void setPercentChange24h(double percentChange24h) {
        this.percentChange24h = percentChange24h;
    }

    public double getVolumeUsd24h() {
        return volumeUsd24h;
    }

    public void setVolumeUsd24h(double volumeUsd24h) {
        this.volumeUsd24h = volumeUsd24h;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public int getMarketCount() {
        return marketCount;
    }

    public void setMarketCount(int marketCount) {
        this.marketCount = marketCount;
    }

    public double getPercentChange1m() {
        return percentChange1m;
    }

    public void setPercentChange1m(double percentChange1m) {
        this.percentChange1m = percentChange1m;
    }

    public double getPercentChange1y() {
        return percentChange1y;
    }

    public void setPercentChange1y(double percentChange1y) {
        this.percentChange1y = percentChange1y;
    }

    public double getPercentChange3m() {
        return percentChange3m;
    }

    public void setPercentChange3m(double percentChange3m) {
        this.percentChange3m = percentChange3m;
    }

    public double getPercentChange6m() {
        return percentChange6m;
    }

    public void setPercentChange6m(double percentChange6m) {
        this.percentChange6m = percentChange6m;
    }

    public long getHighestMarketCapDate() {
        return highestMarketCapDate;
    }

    public void setHighestMarketCapDate(long highestMarketCapDate) {
        this.highestMarketCapDate = highestMarketCapDate;
    }

    public double getHighestMarketCapUsd() {
        return highestMarketCapUsd;
    }

    public void setHighestMarketCapUsd(double highestMarketCapUsd) {
        this.highestMarketCapUsd = highestMarketCapUsd;
    }
}
