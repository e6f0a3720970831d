/*
 * Dagger module that hands out the Application and SampleApp objects given to its constructor,
 * plus a RetrofitHelper taken from RetrofitHelper.getInstance(). Each provider is marked
 * @Singleton, so a component with that scope keeps one instance of each instead of calling the
 * method again.
 */
package com.torsalix.x_token.inject.module;

import android.app.Application;

import com.torsalix.framework.inject.module.YYAppModule;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.RetrofitHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule extends YYAppModule {
    private Application mApp;
    private SampleApp mSimpleApp;

    public AppModule(Application app, SampleApp simpleApp) {
        mApp = app;
        mSimpleApp = simpleApp;
    }

    @Singleton
    @Provides
    Application provideApp() {
        return mApp;
    }

    @Singleton
    @Provides
    SampleApp provideSimpleApp() {
        return mSimpleApp;
    }

    @Singleton
    @Provides
    RetrofitHelper provideRetrofitHelper() {
        return RetrofitHelper.getInstance();
    }

}
