/*
 * Holds one exchange listing parsed by fastjson, with @JSONField mapping keys such as cn_name,
 * exchange_id, ticker_num, volume_24h and finance_in onto camelCase fields. Only getIcon does more
 * than read or write a field.
 */
package com.torsalix.x_token.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class PlatformEntity {
    private String name;
    @JSONField(name = "cn_name")
    private String nameCn;
    @JSONField(name = "exchange_id")
    private String exchangeId;
    private String country;
    @JSONField(name = "ticker_num")
    private int tickerNum;
    @JSONField(name = "volume_24h")
    private double volume24H;
    private String icon;
    private String tag;
    /**
     * finance_in is stored as received; nothing here converts it to another unit.
     */
    @JSONField(name = "finance_in")
    private double financeIn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getTickerNum() {
        return tickerNum;
    }

    public void setTickerNum(int tickerNum) {
        this.tickerNum = tickerNum;
    }

    public double getVolume24H() {
        return volume24H;
    }

    public void setVolume24H(double volume24H) {
        this.volume24H = volume24H;
    }

    public String getIcon() {
        if (icon.startsWith("http")) return icon;
        return "https://static.coinquote.example" + icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getFinanceIn() {
        return financeIn;
    }

    public void setFinanceIn(double financeIn) {
        this.financeIn = financeIn;
    }
}
