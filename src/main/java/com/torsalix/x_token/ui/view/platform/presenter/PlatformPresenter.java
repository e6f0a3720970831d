/*
 * Adds no behaviour of its own: it implements PlatformContract.Presenter, and its injected
 * constructor only hands the RetrofitHelper to BaseRxPresenter.
 */
package com.torsalix.x_token.ui.view.platform.presenter;

import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.platform.contract.PlatformContract;

import javax.inject.Inject;

public class PlatformPresenter extends BaseRxPresenter<PlatformContract.View> implements PlatformContract.Presenter {

    @Inject
    public PlatformPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }
}
