/*
 * Operations MyFloatService offers for its floating views: add and remove, push entity data,
 * alpha, background mode, screen width, and saved positions.
 */
package com.torsalix.x_token.ui.view.floats;

import android.graphics.Point;

import com.torsalix.x_token.entity.MarketEntity;

public interface ServiceListener {
    void addFloatView(FloatView view, MarketEntity entity);
    void removeFloatView(MarketEntity entity);
    void changeViewAlpha(int alpha);
    void setScreenWidth(int screenWidth);
    void notifyDataChange(MarketEntity entity);
    Point getViewPosition(MarketEntity entity);
    void changeBgMode(boolean darkMode);
}
