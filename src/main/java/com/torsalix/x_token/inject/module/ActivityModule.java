/*
 * Dagger module that only passes the Activity it is built with to YYActivityModule and adds no
 * providers of its own.
 */
package com.torsalix.x_token.inject.module;

import android.app.Activity;

import com.torsalix.framework.inject.module.YYActivityModule;

import dagger.Module;

@Module
public class ActivityModule extends YYActivityModule{

    public ActivityModule(Activity activity) {
        super(activity);
    }

}
