/*
 * Holds one category summary: counts, an average 24h percent change, volume and finance figures,
 * and two nested records, bad and good. Each nested record describes a single coin by id, symbol,
 * price and percent change. BadBean and GoodBean have the same four string fields but are separate
 * static classes, so a value of one cannot be assigned to the other. Category numbers are
 * primitives that read 0 until set, while the nested coin values are strings.
 */
package com.torsalix.x_token.entity;

public class IdeaEntity {

    private double avg_percent_change_24h;
    /**
     * Null until setBad is called, so callers must check it before reading its fields.
     */
    private BadBean bad;
    /**
     * category_id is an int and reads 0 until set, unlike the string ids in the nested records.
     */
    private int category_id;
    private String cn_name;
    /**
     * count, up_count and down_count are independent ints, and nothing here ties them together.
     * For example, up 3 and down 5 can be stored beside a count of 10.
     */
    private int count;
    private int down_count;
    private String en_name;
    /**
     * finance_in and volume_usd_24h are doubles stored as given, with no link to the nested
     * records' values.
     */
    private double finance_in;
    /**
     * Like bad, this is null until setGood is called.
     */
    private GoodBean good;
    private String type;
    private int up_count;
    private double volume_usd_24h;

    public double getAvg_percent_change_24h() {
        return avg_percent_change_24h;
    }

    public void setAvg_percent_change_24h(double avg_percent_change_24h) {
        this.avg_percent_change_24h = avg_percent_change_24h;
    }

    public BadBean getBad() {
        return bad;
    }

    public void setBad(BadBean bad) {
        this.bad = bad;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDown_count() {
        return down_count;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public double getFinance_in() {
        return finance_in;
    }

    public void setFinance_in(double finance_in) {
        this.finance_in = finance_in;
    }

    public GoodBean getGood() {
        return good;
    }

    public void setGood(GoodBean good) {
        this.good = good;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public double getVolume_usd_24h() {
        return volume_usd_24h;
    }

    public void setVolume_usd_24h(double volume_usd_24h) {
        this.volume_usd_24h = volume_usd_24h;
    }

    /**
     * Static nested, so it can be created without an IdeaEntity. Its percent_change_24h and
     * price_usd are strings, unlike the double avg_percent_change_24h in the outer class.
     */
    public static class BadBean {

        private String coin_id;
        private String percent_change_24h;
        private String price_usd;
        private String symbol;

        public String getCoin_id() {
            return coin_id;
        }

        public void setCoin_id(String coin_id) {
            this.coin_id = coin_id;
        }

        public String getPercent_change_24h() {
            return percent_change_24h;
        }

        public void setPercent_change_24h(String percent_change_24h) {
            this.percent_change_24h = percent_change_24h;
        }

        public String getPrice_usd() {
            return price_usd;
        }

        public void setPrice_usd(String price_usd) {
            this.price_usd = price_usd;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }

    /**
     * Field for field the same as BadBean, but a change to one class is not carried over to the
     * other.
     */
    public static class GoodBean {

        private String coin_id;
        private String percent_change_24h;
        private String price_usd;
        private String symbol;

        public String getCoin_id() {
            return coin_id;
        }

        public void setCoin_id(String coin_id) {
            this.coin_id = coin_id;
        }

        public String getPercent_change_24h() {
            return percent_change_24h;
        }

        public void setPercent_change_24h(String percent_change_24h) {
            this.percent_change_24h = percent_change_24h;
        }

        public String getPrice_usd() {
            return price_usd;
        }

        public void setPrice_usd(String price_usd) {
            this.price_usd = price_usd;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
