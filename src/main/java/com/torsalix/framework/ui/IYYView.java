package com.torsalix.framework.ui;

import android.support.annotation.StringRes;

import io.reactivex.ObservableTransformer;

/**
 * Package-private, so code in other packages reaches these methods only through public subtypes
 * such as IYYLoadView.
 */
interface IYYView {

    /**
     * 主线程中运行Runnable
     *
     * @param runnable Runnable
     */
    void safeRun(Runnable runnable);

    /**
     * 显示Toast
     *
     * @param message 内容
     */
    void showToast(String message);

    /**
     * 显示Toast
     *
     * @param resId 字符串资源id R.string.xxx
     */
    void showToast(@StringRes int resId);

    /**
     * 显示 LoadingIndicator
     */
    void showLoadingIndicator();

    /**
     * 隐藏 LoadingIndicator
     */
    void hideLoadingIndicator();

    /**
     * 绑定加载状态
     *
     * @param <O> observer
     * @return ObservableTransformer
     */
    <O> ObservableTransformer<O, O> bindLoading();
}
