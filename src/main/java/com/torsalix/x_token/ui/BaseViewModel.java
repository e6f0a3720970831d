/*
 * View-model base whose injectable no-argument constructor captures the app singleton and its
 * application context for subclasses.
 */
package com.torsalix.x_token.ui;

import android.app.Application;

import com.torsalix.framework.ui.YYViewModel;
import com.torsalix.x_token.SampleApp;

import javax.inject.Inject;

public class BaseViewModel extends YYViewModel {

    protected SampleApp mSimpleApp;
    protected Application mApp;

    @Inject
    public BaseViewModel(){
        mSimpleApp = SampleApp.getInstance();
        mApp = mSimpleApp.getContext();
    }
}
