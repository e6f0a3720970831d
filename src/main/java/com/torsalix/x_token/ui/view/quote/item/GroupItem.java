/*
 * Holds one ranking group's settings as plain int codes with getters and setters, and defines
 * those codes: seven main ranking types numbered 1 to 7 and three special rankings numbered 1 to
 * 3.
 */
package com.torsalix.x_token.ui.view.quote.item;

/**
 * 榜单类型
 */
public class GroupItem {
    /**
     * 币种涨幅榜
     */
    public final static int COIN_RAISE = 1;
    /**
     * 币种跌幅榜
     */
    public final static int COIN_FALL = 2;
    /**
     * 币种成交额排行
     */
    public final static int COIN_VOLUME = 3;
    /**
     * 交易所交易量排行
     */
    public final static int EXCHANGE_VOLUME = 4;
    /**
     * 币种换手率排行
     */
    public final static int TURN_OVER = 5;
    /**
     * 资金净流入排行
     */
    public final static int FINANCE_IN = 6;
    /**
     * 新上榜交易
     */
    public final static int NEW_MARKET = 7;
    /**
     * First of the special ranking codes; these reuse the values 1 to 3 of the main codes, so a
     * bare int cannot tell the two sets apart and must be read together with the field it came
     * from.
     */
    public final static int SPECIAL_VOLUME_EXCHANGE = 1;
    /**
     * 特殊币种换手率排行
     */
    public final static int SPECIAL_TURNOVER = 2;
    /**
     * 特殊币种资金净流入排行
     */
    public final static int SPECIAL_FINANCE_IN = 3;

    /**
     * 类型
     */
    private int type;

    private int groupName;

    /**
     * 特殊排行榜名称
     */
    private int specialName = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupName() {
        return groupName;
    }

    public void setGroupName(int groupName) {
        this.groupName = groupName;
    }

    public int getSpecialName() {
        return specialName;
    }

    public void setSpecialName(int specialName) {
        this.specialName = specialName;
    }
}
