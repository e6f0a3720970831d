/*
 * Holds one record of buy and sell volume figures with getters and setters. For each side it keeps
 * a raw volume, a USD total, and USD amounts in big, middle and small bands. Times are longs and
 * volumes are doubles, so unset values read as 0. The class only stores what it is given and
 * checks no total against its bands.
 */
package com.torsalix.x_token.entity;

public class FinanceEntity {

    private String data;
    /**
     * timeStamp is camel case, unlike the snake-case timestamp fields in the other entities, so
     * any mapping by property name must use this spelling.
     */
    private long timeStamp;
    private double buyVol;
    private double sellVol;
    /**
     * lastTradeTime and timeStamp are independent longs; neither is set from the other.
     */
    private long lastTradeTime;
    /**
     * buyVolUsd is stored apart from the three buy bands below, and nothing here makes it equal
     * their sum. For example, bands of 1, 2 and 3 can sit beside a total of 10.
     */
    private double buyVolUsd;
    private double sellVolUsd;
    private double buyVolUsdBig;
    private double buyVolUsdMiddle;
    private double buyVolUsdSmall;
    /**
     * The sell bands mirror the buy bands and are likewise not summed into sellVolUsd.
     */
    private double sellVolUsdBig;
    private double sellVolUsdMiddle;
    private double sellVolUsdSmall;
    /**
     * id is an int and reads 0 until set.
     */
    private int id;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getBuyVol() {
        return buyVol;
    }

    public void setBuyVol(double buyVol) {
        this.buyVol = buyVol;
    }

    public double getSellVol() {
        return sellVol;
    }

    public void setSellVol(double sellVol) {
        this.sellVol = sellVol;
    }

    public long getLastTradeTime() {
        return lastTradeTime;
    }

    public void setLastTradeTime(long lastTradeTime) {
        this.lastTradeTime = lastTradeTime;
    }

    public double getBuyVolUsd() {
        return buyVolUsd;
    }

    public void setBuyVolUsd(double buyVolUsd) {
        this.buyVolUsd = buyVolUsd;
    }

    public double getSellVolUsd() {
        return sellVolUsd;
    }

    public void setSellVolUsd(double sellVolUsd) {
        this.sellVolUsd = sellVolUsd;
    }

    public double getBuyVolUsdBig() {
        return buyVolUsdBig;
    }

    public void setBuyVolUsdBig(double buyVolUsdBig) {
        this.buyVolUsdBig = buyVolUsdBig;
    }

    public double getBuyVolUsdMiddle() {
        return buyVolUsdMiddle;
    }

    public void setBuyVolUsdMiddle(double buyVolUsdMiddle) {
        this.buyVolUsdMiddle = buyVolUsdMiddle;
    }

    public double getBuyVolUsdSmall() {
        return buyVolUsdSmall;
    }

    public void setBuyVolUsdSmall(double buyVolUsdSmall) {
        this.buyVolUsdSmall = buyVolUsdSmall;
    }

    public double getSellVolUsdBig() {
        return sellVolUsdBig;
    }

    public void setSellVolUsdBig(double sellVolUsdBig) {
        this.sellVolUsdBig = sellVolUsdBig;
    }

    public double getSellVolUsdMiddle() {
        return sellVolUsdMiddle;
    }

    public void setSellVolUsdMiddle(double sellVolUsdMiddle) {
        this.sellVolUsdMiddle = sellVolUsdMiddle;
    }

    public double getSellVolUsdSmall() {
        return sellVolUsdSmall;
    }

    public void setSellVolUsdSmall(double sellVolUsdSmall) {
        this.sellVolUsdSmall = sellVolUsdSmall;
    }
}
