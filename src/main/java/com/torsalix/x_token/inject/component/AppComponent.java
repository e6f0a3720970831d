/*
 * Application-wide singleton Dagger component built from AppModule, exposing the Application, the
 * shared RetrofitHelper and SampleApp to components that declare it as a dependency.
 */
package com.torsalix.x_token.inject.component;

import android.app.Application;

import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.RetrofitHelper;
import com.torsalix.x_token.inject.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
    Application getApp();

    RetrofitHelper getRetrofitHelper();

    SampleApp getSimpleApp();
}
