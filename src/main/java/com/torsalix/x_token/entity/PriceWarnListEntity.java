/*
 * Holds one alert row as flat fields: identifiers, up and down thresholds each with its own
 * currency string, a change value, display strings and a UI flag. Getters exist for the type, ids,
 * symbols, display strings and menu flag. The thresholds, timestamp and user id can only be set
 * through this class.
 */
package com.torsalix.x_token.entity;

/**
 * 提醒列表的一行，由 /api/v1/notice/list 的数组行填充。type 为 "coin" 或 "ticker"；
 * 图标、名称、交易所名取自本地缓存。menuOpen 记录侧滑菜单是否展开。
 */
public class PriceWarnListEntity {

    /**
     * Compare with equals against "coin" or "ticker". Nothing here rejects other values, and the
     * field stays null until setType is called.
     */
    private String type;
    private long timestamp;
    private int usrId;
    private String coinId;
    private String exchangeId;
    private String baseSymbol;
    private String quoteSymbol;
    /**
     * Primitive doubles default to 0.0, so a threshold that was never set reads the same as one
     * set to 0.
     */
    private double priceUp;
    private String priceUpCurrency;
    private double priceDown;
    private String priceDownCurrency;
    private double priceChange;
    private String icon;
    private String coinName;
    private String symbol;
    private String exchangeName;
    /**
     * UI state kept on the data object. It starts false, so any row created afresh shows its menu
     * closed, and it changes only through setMenuOpen.
     */
    private boolean menuOpen;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }

    public String getCoinId() {
        return coinId;
    }

    public void setCoinId(String coinId) {
        this.coinId = coinId;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getBaseSymbol() {
        return baseSymbol;
    }

    public void setBaseSymbol(String baseSymbol) {
        this.baseSymbol = baseSymbol;
    }

    public String getQuoteSymbol() {
        return quoteSymbol;
    }

    public void setQuoteSymbol(String quoteSymbol) {
        this.quoteSymbol = quoteSymbol;
    }

    public void setPriceUp(double priceUp) {
        this.priceUp = priceUp;
    }

    public void setPriceUpCurrency(String priceUpCurrency) {
        this.priceUpCurrency = priceUpCurrency;
    }

    public void setPriceDown(double priceDown) {
        this.priceDown = priceDown;
    }

    public void setPriceDownCurrency(String priceDownCurrency) {
        this.priceDownCurrency = priceDownCurrency;
    }

    public void setPriceChange(double priceChange) {
        this.priceChange = priceChange;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    public void setMenuOpen(boolean menuOpen) {
        this.menuOpen = menuOpen;
    }
}
