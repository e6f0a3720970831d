/*
 * Supplies the host activity and its data binding to an activity-scoped component. The binding is
 * created by setting the activity's content view from the layout id that the activity reports.
 */
package com.torsalix.framework.inject.module;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.torsalix.framework.inject.scope.ActivityScope;
import com.torsalix.framework.ui.YYActivity;

import dagger.Provides;

@dagger.Module
public class YYActivityModule {

    protected Activity mActivity;

    public YYActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @ActivityScope
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }

    @ActivityScope
    @Provides
    protected ViewDataBinding provideBinding() {
        // The activity must be a YYActivity, or this cast throws.
        int layoutId = ((YYActivity) mActivity).getLayoutId();
        ViewDataBinding binding = DataBindingUtil.setContentView(mActivity, layoutId);
        return binding;
    }
}
