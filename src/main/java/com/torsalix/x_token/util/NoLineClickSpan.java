/*
 * A clickable text span that draws in a given colour with no underline. Its click handler is
 * empty, so it only styles text.
 */
package com.torsalix.x_token.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class NoLineClickSpan extends ClickableSpan {
    private String color = "";

    public NoLineClickSpan(String color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) { // 改变颜色
        // color must be a string Color.parseColor accepts, such as "#FF0000". An unparseable value
        // throws IllegalArgumentException when the span is drawn.
        ds.setColor(Color.parseColor(color));
        ds.setUnderlineText(false);// 去掉下划线
    }

    @Override
    public void onClick(View widget) { // 点击事件

    }
}
