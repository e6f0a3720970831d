/*
 * Base class for the indicator panels: it keeps the context that subclasses use to inflate layouts
 * and load drawables, and declares the view, save and reset calls that the settings page invokes.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.klineparams;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/**
 * K线参数配置抽象类
 */
public abstract class ParamsInterface {

    /** 上下文 */
    protected Context mContext;

    public ParamsInterface(Context context) {
        this.mContext = context;
    }

    /**
     * 恢复默认配置
     */
    public abstract void setParamsDefault();

    /**
     * 保存配置数据
     */
    public abstract void setParams();

    /**
     * 将配置视图加载到父容器中
     * @param parent 父容器
     */
    public abstract void getParamsView(ViewGroup parent);

    protected Drawable getDrawable(int id) {
        return mContext.getResources().getDrawable(id);
    }
}
