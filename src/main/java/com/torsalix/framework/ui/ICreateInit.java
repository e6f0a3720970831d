package com.torsalix.framework.ui;

import android.support.annotation.LayoutRes;

public interface ICreateInit {

    /**
     * 初始化相关参数
     */
    void initParams();

    /**
     * 初始化View
     * 需要在 onCreate(...) 方法之外使用的 View 可以全局声明
     * 需要在 onCreate(...) 方法内部使用的 View 请声明到 YY[Activity|Fragment|Adapter]ViewHolder
     */
    void initViews();

    /**
     * 初始化监听器
     */
    void initListeners();

    /**
     * 初始化数据
     */
    void getData();

    /**
     * get LayoutId
     *
     * @return 布局id
     */
    @LayoutRes
    int getLayoutId();
}
