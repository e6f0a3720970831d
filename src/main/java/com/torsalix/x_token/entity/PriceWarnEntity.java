/*
 * Groups the up, down and change alerts as three nested beans, each null when absent. Fields keep
 * the snake_case keys, while accessors use camel case, as getPriceUp does for price_up.
 */
package com.torsalix.x_token.entity;

/**
 * 价格提醒设置 {price_up:{price, currency}, price_down:{price, currency}, price_change:{percent_change}}。
 * price 为 0 表示未设置；percent_change 为小数（界面显示 ×100）。
 */
public class PriceWarnEntity {

    private PriceBean price_up;
    private PriceBean price_down;
    private PriceChangeBean price_change;

    public PriceBean getPriceUp() {
        return price_up;
    }

    public void setPriceUp(PriceBean price_up) {
        this.price_up = price_up;
    }

    public PriceBean getPriceDown() {
        return price_down;
    }

    public void setPriceDown(PriceBean price_down) {
        this.price_down = price_down;
    }

    public PriceChangeBean getPriceChange() {
        return price_change;
    }

    public void setPriceChange(PriceChangeBean price_change) {
        this.price_change = price_change;
    }

    public static class PriceBean {
        /**
         * A missing price reads as 0.0, which already means not set. Absence and an explicit 0
         * therefore behave the same.
         */
        private double price;
        private String currency;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }

    public static class PriceChangeBean {
        /**
         * For example, 0.05 is shown as 5 and 0.125 as 12.5.
         */
        private double percent_change;

        public double getPercentChange() {
            return percent_change;
        }

        public void setPercentChange(double percent_change) {
            this.percent_change = percent_change;
        }
    }
}
