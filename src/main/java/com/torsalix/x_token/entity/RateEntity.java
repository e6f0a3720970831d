/*
 * Keeps exchange rates in two nested beans created eagerly, so both getters return objects even
 * before rates arrive, unless a setter is later passed null. The JSONField names set the keys that
 * toString writes to the upper-case codes.
 */
package com.torsalix.x_token.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 汇率。legal_rate.X = 1 美元可换的 X；coin_rate.X = 1 个 X 的美元价格。
 * 两个对象在拿到汇率前也不为空（1 美元 = 1 USD，其余为 0）。toString 输出 JSON，保存在偏好 "15" 中。
 */
public class RateEntity {

    private LegalRateBean legal_rate = new LegalRateBean();
    private CoinRateBean coin_rate = new CoinRateBean();

    public LegalRateBean getLegal_rate() {
        return legal_rate;
    }

    public void setLegal_rate(LegalRateBean legal_rate) {
        this.legal_rate = legal_rate;
    }

    public CoinRateBean getCoin_rate() {
        return coin_rate;
    }

    public void setCoin_rate(CoinRateBean coin_rate) {
        this.coin_rate = coin_rate;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public static class LegalRateBean {
        @JSONField(name = "CNY")
        private float CNY;
        @JSONField(name = "USD")
        private float USD = 1;

        public float getCNY() {
            return CNY;
        }

        public void setCNY(float CNY) {
            this.CNY = CNY;
        }

        public float getUSD() {
            return USD;
        }

        public void setUSD(float USD) {
            this.USD = USD;
        }
    }

    /**
     * A coin's price in yuan is its coin_rate times legal_rate.CNY: BTC 30000 and CNY 7 give
     * 210000. While a rate is still 0, the product is 0, and dividing by it gives Infinity rather
     * than an exception because these are floats.
     */
    public static class CoinRateBean {
        @JSONField(name = "BTC")
        private float BTC;
        @JSONField(name = "ETH")
        private float ETH;

        public float getBTC() {
            return BTC;
        }

        public void setBTC(float BTC) {
            this.BTC = BTC;
        }

        public float getETH() {
            return ETH;
        }

        public void setETH(float ETH) {
            this.ETH = ETH;
        }
    }
}
