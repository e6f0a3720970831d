/*
 * RxJava error consumer that passes each Throwable to the view's handleException through safeRun,
 * so the view code runs on the main thread; a null view turns it into a no-op.
 */
package com.torsalix.framework.data.retrofit;

import com.torsalix.framework.ui.IYYLoadView;

import io.reactivex.functions.Consumer;

/**
 * 默认的请求失败处理：在主线程交给 View 的 handleException
 */
public class DefaultErrorConsumer implements Consumer<Throwable> {
    private final IYYLoadView mView;

    public DefaultErrorConsumer(IYYLoadView view) {
        mView = view;
    }

    @Override
    public void accept(final Throwable throwable) throws Exception {
        if (mView == null) {
            return;
        }
        mView.safeRun(new Runnable() {
            @Override
            public void run() {
                mView.handleException(throwable);
            }
        });
    }
}
