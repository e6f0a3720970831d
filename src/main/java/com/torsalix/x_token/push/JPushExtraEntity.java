/*
 * Plain mutable bean for the extra data of a push message. It has a default constructor and a
 * getter and setter for each of its five String fields. Nothing is validated, so any field may be
 * null when nothing has set it.
 */
package com.torsalix.x_token.push;

/**
 * 推送附带的跳转信息 {type, id, exchange_id, base_symbol, quote_symbol}：
 * type 为 "coin" 时打开币种详情（id 为 coin_id），否则打开交易对详情。
 */
public class JPushExtraEntity {

    private String type;
    private String id;
    private String exchangeId;
    private String baseSymbol;
    private String quoteSymbol;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
