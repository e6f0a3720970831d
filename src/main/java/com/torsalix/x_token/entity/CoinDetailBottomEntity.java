/*
 * Carries only an int dataType, which reads 0 until set and is protected so subclasses can use it
 * directly.
 */
package com.torsalix.x_token.entity;

public class CoinDetailBottomEntity {

    protected int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
