/*
 * Holds one saved pair entry as eight plain strings, all null until set, with getters and setters
 * only. The snake_case accessor names mean bean-based JSON tools see properties such as
 * exchange_id and base_coin_id.
 */
package com.torsalix.x_token.entity;

/**
 * 自选币对list
 */

public class OptionEntity {
    /**
     * symbol and type carry no validation; any string, including null, is kept.
     */
    private String symbol;
    private String type;
    private String coin_id;
    private String exchange_id;
    /**
     * The base and quote ids and the matching asset strings are set separately; nothing here
     * checks that they agree or that any of them is present.
     */
    private String base_coin_id;
    private String quote_coin_id;
    private String base_assets;
    private String quote_assets;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoin_id() {
        return coin_id;
    }

    public void setCoin_id(String coin_id) {
        this.coin_id = coin_id;
    }

    public String getExchange_id() {
        return exchange_id;
    }

    public void setExchange_id(String exchange_id) {
        this.exchange_id = exchange_id;
    }

    public String getBase_coin_id() {
        return base_coin_id;
    }

    public void setBase_coin_id(String base_coin_id) {
        this.base_coin_id = base_coin_id;
    }

    public String getQuote_coin_id() {
        return quote_coin_id;
    }

    public void setQuote_coin_id(String quote_coin_id) {
        this.quote_coin_id = quote_coin_id;
    }

    public String getBase_assets() {
        return base_assets;
    }

    public void setBase_assets(String base_assets) {
        this.base_assets = base_assets;
    }

    public String getQuote_assets() {
        return quote_assets;
    }

    public void setQuote_assets(String quote_assets) {
        this.quote_assets = quote_assets;
    }
}
