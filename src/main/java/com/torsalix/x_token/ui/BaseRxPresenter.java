/*
 * Base presenter that receives the Retrofit helper through its constructor and takes the app
 * singleton, so subclasses can make requests and resolve string resources.
 */
package com.torsalix.x_token.ui;

import com.torsalix.framework.ui.IYYLoadView;
import com.torsalix.framework.ui.YYRxPresenter;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.RetrofitHelper;

/**
 * Presenter 基类
 */

public abstract class BaseRxPresenter<T extends IYYLoadView> extends YYRxPresenter<T> {

    protected RetrofitHelper mRetrofitHelper;
    protected SampleApp mApp;

    public BaseRxPresenter(RetrofitHelper retrofitHelper) {
        mApp = SampleApp.getInstance();
        mRetrofitHelper = retrofitHelper;
    }

    /**
     * Resolves the string through the application's context, not an activity's.
     */
    protected String getResourceStr(int resId) {
        return mApp.getContext().getResources().getString(resId);
    }
}
