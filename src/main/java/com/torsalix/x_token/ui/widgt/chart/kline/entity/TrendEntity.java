/*
 * Carries one sample of a trend chart as a plain bean: each value is set on its own through a
 * setter and nothing is checked or derived, so any value left unset reads as 0, and last reads as
 * false.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

/**
 * 走势图的一个点：时间、美元价格、BTC 价格、成交额、市值（总市值图另有不含 BTC 的市值和成交额）。
 * last 表示由实时推送生成的最后一个点，下一次推送会替换它而不是追加。
 */
public class TrendEntity {

    private long timestamp;
    /**
     * The USD and BTC prices are stored side by side; neither is computed from the other.
     */
    private float priceUsd;
    private float priceBtc;
    private float volumeUsd;
    private float marketCapUsd;
    private float marketCapUsdExcludeBtc;
    private float volumeUsdExcludeBtc;
    /**
     * Since it defaults to false, a point counts as the replaceable live point only when a caller
     * sets it explicitly.
     */
    private boolean last;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getPriceUsd() {
        return priceUsd;
    }

    public void setPriceUsd(float priceUsd) {
        this.priceUsd = priceUsd;
    }

    public float getPriceBtc() {
        return priceBtc;
    }

    public void setPriceBtc(float priceBtc) {
        this.priceBtc = priceBtc;
    }

    public float getVolumeUsd() {
        return volumeUsd;
    }

    public void setVolumeUsd(float volumeUsd) {
        this.volumeUsd = volumeUsd;
    }

    public float getMarketCapUsd() {
        return marketCapUsd;
    }

    public void setMarketCapUsd(float marketCapUsd) {
        this.marketCapUsd = marketCapUsd;
    }

    public void setMarketCapUsdExcludeBtc(float marketCapUsdExcludeBtc) {
        this.marketCapUsdExcludeBtc = marketCapUsdExcludeBtc;
    }

    public void setVolumeUsdExcludeBtc(float volumeUsdExcludeBtc) {
        this.volumeUsdExcludeBtc = volumeUsdExcludeBtc;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
