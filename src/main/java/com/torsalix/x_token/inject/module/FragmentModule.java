/*
 * Dagger module that passes its support-library Fragment to YYFragmentModule and declares no
 * providers of its own.
 */
package com.torsalix.x_token.inject.module;

import android.support.v4.app.Fragment;

import com.torsalix.framework.inject.module.YYFragmentModule;

import dagger.Module;

@Module
public class FragmentModule extends YYFragmentModule{

    public FragmentModule(Fragment fragment) {
        super(fragment);
    }

}
