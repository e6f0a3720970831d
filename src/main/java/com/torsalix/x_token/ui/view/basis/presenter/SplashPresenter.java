/*
 * A splash-screen presenter with no behaviour of its own: it only hands the injected
 * RetrofitHelper to BaseRxPresenter and inherits everything else.
 */
package com.torsalix.x_token.ui.view.basis.presenter;

import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.ui.BaseRxPresenter;
import com.torsalix.x_token.ui.view.basis.contract.SplashContract;

import javax.inject.Inject;

public class SplashPresenter extends BaseRxPresenter<SplashContract.View>
        implements SplashContract.Presenter {

    @Inject
    public SplashPresenter(RetrofitHelper retrofitHelper) {
        super(retrofitHelper);
    }

}
