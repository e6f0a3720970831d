/*
 * Plain mutable bar point holding an x position, a numeric value, and string forms of the value
 * and the x label.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

public class MyBarEntry {
    public float x;
    public float value;
    public String valueStr;
    public String xLabel;
}
