package com.torsalix.framework.ui;

/**
 * A separate show and dismiss pair from IYYView's loading indicator methods.
 */
public interface ILoadingIndicator {

    /**
     * 显示 LoadingIndicator
     */
    void showLoading();

    /**
     * 隐藏 LoadingIndicator
     */
    void dismissLoading();
}
