package com.torsalix.framework.ui;

/**
 * Adds loading, error and main page states on top of IYYView.
 */
public interface IYYLoadView extends IYYView {

    /**
     * 显示加载中的View
     */
    void showLoadingView();

    /**
     * 显示加载失败的View
     */
    void showLoadErrorView();

    /**
     * 显示View
     */
    void showMainView();

    /**
     * 异常信息处理
     *
     * @param e 异常
     */
    void handleException(Throwable e);
}
