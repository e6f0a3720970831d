/*
 * Groups a coin's aggregate holding figures with the individual AssetEntity records kept in
 * dataArr, plus the same menu-open flag as AssetEntity. Totals such as amount, cost and profit are
 * doubles here, while the per-record values inside dataArr remain strings. getIcon applies the
 * same static-host prefixing as AssetEntity.getIcon.
 */
package com.torsalix.x_token.entity;

import java.util.List;

public class AssetListEntity {

    /**
     * Defaults to false and is independent of the menu flags on the AssetEntity items in dataArr.
     */
    private boolean isMenuOpen = false;

    public boolean isMenuOpen() {
        return isMenuOpen;
    }

    public void setMenuOpen(boolean menuOpen) {
        isMenuOpen = menuOpen;
    }

    /**
     * Primitive doubles read 0.0 until set, so an unset total cannot be told apart from a real
     * zero.
     */
    private double amount;
    private String coin_id;
    private double cost_price_all_usd;
    private String data;
    /**
     * Null until setDataArr is called. The setter stores the given list and the getter returns
     * that same list, so changes made through either reference affect this object.
     */
    private List<AssetEntity> dataArr;

    private String icon;
    private int id;
    private String price_usd;
    /**
     * profit_usd and today_profit_usd are stored as given; nothing here derives them from amount,
     * price_usd or cost_price_all_usd.
     */
    private double profit_usd;
    private String symbol;
    private double today_profit_usd;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(String coin_id) {
        this.coin_id = coin_id;
    }

    public double getCost_price_all_usd() {
        return cost_price_all_usd;
    }

    public void setCost_price_all_usd(double cost_price_all_usd) {
        this.cost_price_all_usd = cost_price_all_usd;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Same rule as AssetEntity.getIcon. Values starting with "http" pass through, others get the
     * static host prepended, and a null icon throws NullPointerException.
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice_usd() {
        return price_usd;
    }

    public void setPrice_usd(String price_usd) {
        this.price_usd = price_usd;
    }

    public double getProfit_usd() {
        return profit_usd;
    }

    public void setProfit_usd(double profit_usd) {
        this.profit_usd = profit_usd;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getToday_profit_usd() {
        return today_profit_usd;
    }

    public void setToday_profit_usd(double today_profit_usd) {
        this.today_profit_usd = today_profit_usd;
    }

    public List<AssetEntity> getDataArr() {
        return dataArr;
    }

    public void setDataArr(List<AssetEntity> dataArr) {
        this.dataArr = dataArr;
    }
}
