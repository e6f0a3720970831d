/*
 * Supplies a transformer for compose() that subscribes upstream on the io scheduler and delivers
 * emissions on the Android main thread.
 */
package com.torsalix.framework.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxUtil {

    /**
     * 在 io 线程订阅，在主线程接收结果
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn moves the upstream work off the main thread, while observeOn
                // switches only what follows it, so downstream observers run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
