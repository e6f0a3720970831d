/*
 * Base presenter that holds a view between attachView and detachView and ties RxJava subscriptions
 * to that span. Subscriptions registered with addSubscribe are disposed together by detachView,
 * and attachView supplies a fresh container so the presenter can be attached again. safeRun and
 * bindLoading move view calls onto the main thread and drop them once the view is gone.
 */
package com.torsalix.framework.ui;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 的 Presenter 基类：mView 在 attachView 与 detachView 之间有效，detachView 取消所有订阅。
 */
public abstract class YYRxPresenter<T extends IYYLoadView> implements IYYPresenter<T> {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    protected T mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(T view) {
        mView = view;
        // A disposed CompositeDisposable disposes anything added to it at once, so after a detach
        // the container must be replaced before new subscriptions are added.
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void detachView() {
        mView = null;
        mCompositeDisposable.dispose();
    }

    /**
     * 订阅随 detachView 一起取消
     */
    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * 在主线程执行，执行时 View 已 detach 则不执行
     */
    protected void safeRun(final Runnable runnable) {
        Runnable guarded = new Runnable() {
            @Override
            public void run() {
                // The view is checked when the runnable executes, not when it was posted, so a
                // detach in between skips the call.
                if (mView != null) {
                    runnable.run();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            sMainHandler.post(guarded);
        }
    }

    /**
     * 订阅时让 View 显示加载框，结束（完成、出错或取消）时隐藏
     */
    protected <O> ObservableTransformer<O, O> bindLoading() {
        return new ObservableTransformer<O, O>() {
            @Override
            public ObservableSource<O> apply(Observable<O> upstream) {
                // doFinally fires on completion, error or disposal, so the indicator is hidden
                // however the stream ends; both calls go through safeRun.
                return upstream
                        .doOnSubscribe(d -> safeRun(() -> mView.showLoadingIndicator()))
                        .doFinally(() -> safeRun(() -> mView.hideLoadingIndicator()));
            }
        };
    }

    @Override
    public void start() {
    }

    @Override
    public void onViewCreate() {
    }

    @Override
    public void onViewResume() {
    }

    @Override
    public void onViewPause() {
    }

    @Override
    public void onViewDestroy() {
    }
}
