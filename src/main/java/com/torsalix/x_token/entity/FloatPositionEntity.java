/*
 * Pairs a market with a screen Point. The no-argument constructor leaves both null, so a
 * bean-style JSON reader can create an instance and fill it through the setters.
 */
package com.torsalix.x_token.entity;

import android.graphics.Point;

/**
 * 悬浮窗位置：key 为悬浮的币种/交易对，value 为窗口在屏幕上的位置。整表以 JSON 保存在偏好 "25" 中。
 */
public class FloatPositionEntity {

    private MarketEntity key;
    private Point value;

    public FloatPositionEntity() {
    }

    public FloatPositionEntity(MarketEntity key, Point value) {
        this.key = key;
        this.value = value;
    }

    public MarketEntity getKey() {
        return key;
    }

    public void setKey(MarketEntity key) {
        this.key = key;
    }

    public Point getValue() {
        return value;
    }

    public void setValue(Point value) {
        this.value = value;
    }
}
