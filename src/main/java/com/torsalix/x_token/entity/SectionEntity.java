/*
 * Holds one home-page section as a plain serializable bean. type picks the kind of section, id
 * points at the coin or exchange behind it, and name, cn_name and symbol are carried for display.
 */
package com.torsalix.x_token.entity;

import java.io.Serializable;

/**
 * 首页版块。type: 0 自选, 1 行情, 2 币种版块, 3 交易所版块；id 为 coin_id 或 exchange_id。
 */
public class SectionEntity implements Serializable {

    private int type;
    private String id;
    private String name;
    private String cn_name;
    /** 币种版块的币种符号 */
    private String symbol;

    /**
     * Leaves every field at its default, so a bean built this way reads as type 0 with null
     * strings until the setters fill it.
     */
    public SectionEntity() {
    }

    /**
     * cn_name is not taken here and stays null until setCn_name is called.
     */
    public SectionEntity(int type, String id, String name, String symbol) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.symbol = symbol;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
