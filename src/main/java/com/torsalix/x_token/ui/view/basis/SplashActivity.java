/*
 * Shows a splash screen, hiding the slogan image when the language setting is 1. After a 2000 ms
 * delay it opens MainActivity and finishes. mIsFinish is set in onDestroy; it cancels the delayed
 * launch if the activity is already destroyed, and it gates back presses.
 */
package com.torsalix.x_token.ui.view.basis;

import android.view.View;

import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ActivitySplashBinding;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.basis.contract.SplashContract;
import com.torsalix.x_token.ui.view.basis.presenter.SplashPresenter;
import com.torsalix.x_token.ui.view.main.MainActivity;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    @Inject
    SplashPresenter mPresenter;

    /**
     * Stays false for the activity's whole life until onDestroy sets it.
     */
    private boolean mIsFinish = false;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {

        if (ConfigManager.getLanguageSetting() == 1) {
            ((ActivitySplashBinding) mViewDataBinding).ivSlogon.setVisibility(View.GONE);
        }

        // The delayed task can still run after the activity is destroyed, so it checks mIsFinish
        // first and launches nothing in that case.
        mHandler.postDelayed(() -> {
            if (mIsFinish) {
                return;
            }
            MainActivity.launch(mActivity);
            finish();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void backAction() {
        // While the splash is alive, mIsFinish is false and back presses are ignored, so the back
        // key cannot leave before the delayed launch.
        if (!mIsFinish) {
            return;
        }
        super.backAction();
    }
}
