/*
 * Plain mutable price bar holding open, high, low, close, volume and a long timestamp; the
 * indicator classes read these fields.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

public class KLineEntity {
    public float open;
    public float high;
    public float low;
    public float close;
    public float vol;
    public long timestamp;
}
