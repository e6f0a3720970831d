/*
 * Immutable value naming one trading pair on one exchange for the live price feed. All three
 * fields are set once in the constructor and are only read afterwards.
 */
package com.torsalix.x_token.entity;

/**
 * 行情推送订阅的交易对，频道为 exchangeId:baseSymbol/quoteSymbol。
 */
public class SocketPairEntity {

    private String baseSymbol;
    private String quoteSymbol;
    private String exchangeId;

    /**
     * No argument is checked, so any of them may be null and is stored as given.
     */
    public SocketPairEntity(String baseSymbol, String quoteSymbol, String exchangeId) {
        this.baseSymbol = baseSymbol;
        this.quoteSymbol = quoteSymbol;
        this.exchangeId = exchangeId;
    }

    public String getBaseSymbol() {
        return baseSymbol;
    }

    public String getQuoteSymbol() {
        return quoteSymbol;
    }

    public String getExchangeId() {
        return exchangeId;
    }
}
