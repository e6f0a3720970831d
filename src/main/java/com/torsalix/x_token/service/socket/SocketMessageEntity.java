/*
 * Plain holder for the fields of a socket message: type, exchange, order, paging and a coin-info
 * array. toString serialises it to JSON through fastjson. The JSON keys come from the getter
 * names, such as messageType or pagesize. Int fields that were never set are written as 0, and a
 * null CoinInfo is left out by fastjson's default settings.
 */
package com.torsalix.x_token.service.socket;

import com.alibaba.fastjson.JSON;

public class SocketMessageEntity {

    private int MessageType;
    private int ExchangeId;
    private String ExchangeName;
    private int OrderType;
    private int Pagesize;
    private int Offset;
    private String[] CoinInfo;

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public int getExchangeId() {
        return ExchangeId;
    }

    public void setExchangeId(int exchangeId) {
        ExchangeId = exchangeId;
    }

    public String getExchangeName() {
        return ExchangeName;
    }

    public void setExchangeName(String exchangeName) {
        ExchangeName = exchangeName;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public int getPagesize() {
        return Pagesize;
    }

    public void setPagesize(int pagesize) {
        Pagesize = pagesize;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int offset) {
        Offset = offset;
    }

    public String[] getCoinInfo() {
        return CoinInfo;
    }

    public void setCoinInfo(String[] coinInfo) {
        CoinInfo = coinInfo;
    }

    @Override
    public String toString() {
        // Because toString returns JSON, logging or string concatenation of this object prints its
        // JSON form.
        return JSON.toJSONString(this);
    }
}
