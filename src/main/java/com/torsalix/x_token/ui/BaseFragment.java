package com.torsalix.x_token.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torsalix.framework.ui.ILoadingIndicator;
import com.torsalix.framework.ui.YYFragment;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.inject.component.DaggerFragmentComponent;
import com.torsalix.x_token.inject.component.FragmentComponent;
import com.torsalix.x_token.inject.module.FragmentModule;
import com.torsalix.x_token.ui.widgt.LoadingDialog;

/**
 * Fragment 基类
 * Mirrors BaseActivity for fragments: the app instance, the event bus, the fragment component
 * and the loading dialog; exceptions are handled by the hosting BaseActivity, so an expired login
 * shows the same dialog as on an activity.
 */
public abstract class BaseFragment extends YYFragment {

    protected SampleApp mApp = SampleApp.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 绑定事件总线 */
        // Registered before the view exists; handlers check mInit before touching views.
        AppBus.register(this);
    }

    @Override
    public void onDestroy() {
        AppBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected ILoadingIndicator getLoadingDialog() {
        return new LoadingDialog(mActivity);
    }

    /**
     * 异常处理：交给所在的 BaseActivity（登录失效、过期提示等），否则提示错误信息
     *
     * @param e 异常
     */
    @Override
    public void handleException(Throwable e) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).handleException(e);
        } else {
            super.handleException(e);
        }
    }

    /* 初始化fragment组件 */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(SampleApp.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    /* fragmentModule 配置 */
    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }
}
