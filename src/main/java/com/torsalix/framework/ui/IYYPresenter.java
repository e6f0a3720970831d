package com.torsalix.framework.ui;

/**
 * T bounds the view type; implementations should not touch the view outside the attachView to
 * detachView window.
 */
public interface IYYPresenter<T extends IYYLoadView> {

    /**
     * 开始执行请求
     */
    void start();

    /**
     * onCreate
     */
    void onViewCreate();

    /**
     * onResume
     */
    void onViewResume();

    /**
     * onPause
     */
    void onViewPause();

    /**
     * onDestroy
     */
    void onViewDestroy();

    /**
     * attach View，在调用此方法后在 attachView 和 detachView 有效，防止 onViewDestroy 以后调用 {@link #start()}
     *
     * @param view View
     */
    void attachView(T view);

    /**
     * detach View，取消所有订阅
     */
    void detachView();
}
