/*
 * Base activity that runs a fixed setup order and forwards lifecycle events to its presenters.
 * onCreate collects the main and extra presenters, attaches and creates them before the subclass
 * init hooks, and starts them last. onResume, onPause and onDestroy forward to the same list, and
 * onDestroy also disposes subscriptions and hides the loading indicator. It also provides the
 * IYYLoadView helpers and routes the back key through visible fragments first.
 */
package com.torsalix.framework.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.torsalix.framework.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity 基类。
 * <p>
 * onCreate 依次调用：initInject（注入，并由 YYActivityModule 以 getLayoutId 设置内容、注入 mViewDataBinding）、
 * initBinding、Presenter 的 attachView 与 onViewCreate、initParams、initViews、initListeners、getData、Presenter 的 start。
 * 返回键先交给当前可见的 YYFragment 的 onBackPressedSupport，未处理时调用 backAction。
 */
public abstract class YYActivity extends AppCompatActivity implements ICreateInit, IYYLoadView {

    @Inject
    protected ViewDataBinding mViewDataBinding;
    protected YYActivity mActivity = this;
    /**
     * Main-looper handler that safeRun uses to post work coming from other threads.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /** 第一次 addSubscribe 时创建；dispose 后再 addSubscribe 会换一个新的 */
    protected CompositeDisposable mCompositeDisposable;
    /**
     * Filled once in onCreate; each lifecycle forward walks it in insertion order, main presenter
     * first.
     */
    private final List<IYYPresenter> mPresenters = new ArrayList<>();
    private ILoadingIndicator mLoadingIndicator;

    /**
     * 依赖注入，注入后 mViewDataBinding 可用
     */
    protected abstract void initInject();

    /**
     * 取出具体的 Binding
     */
    protected abstract void initBinding();

    /**
     * @return 主 Presenter，没有时为 null
     */
    protected IYYPresenter getPresenter() {
        return null;
    }

    /**
     * @return 其他 Presenter，没有时为 null
     */
    protected List<IYYPresenter> getExtraPresenters() {
        return null;
    }

    /**
     * @return showLoadingIndicator 使用的加载框，没有时为 null
     */
    protected ILoadingIndicator getLoadingDialog() {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        initBinding();
        // getPresenter is called twice, once for the check and once for the add, so it should
        // return the same instance each time.
        if (getPresenter() != null) {
            mPresenters.add(getPresenter());
        }
        if (getExtraPresenters() != null) {
            mPresenters.addAll(getExtraPresenters());
        }
        // Presenters are attached before initParams and initViews, so those hooks can use them;
        // start runs only after getData.
        for (IYYPresenter presenter : mPresenters) {
            presenter.attachView(this);
            presenter.onViewCreate();
        }
        initParams();
        initViews();
        initListeners();
        getData();
        for (IYYPresenter presenter : mPresenters) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (IYYPresenter presenter : mPresenters) {
            presenter.onViewResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (IYYPresenter presenter : mPresenters) {
            presenter.onViewPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters are told of destruction before subscriptions are disposed and before
        // super.onDestroy.
        for (IYYPresenter presenter : mPresenters) {
            presenter.onViewDestroy();
            presenter.detachView();
        }
        // Still null if addSubscribe was never called.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        hideLoadingIndicator();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment back stack is not popped; any press
        // left unhandled goes straight to backAction.
        if (!dispatchBackPressed(getSupportFragmentManager())) {
            backAction();
        }
    }

    /**
     * 返回键、标题栏返回按钮的处理，默认关闭页面
     */
    public void backAction() {
        finish();
    }

    /**
     * 订阅随页面销毁一起取消
     */
    protected void addSubscribe(Disposable disposable) {
        // A disposed CompositeDisposable would dispose anything added immediately, so a fresh one
        // replaces it.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void getData() {
    }

    @Override
    public void safeRun(Runnable runnable) {
        // On the main thread the runnable runs synchronously; from other threads it is posted and
        // runs after the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showToast(@StringRes int resId) {
        ToastUtil.showToast(getString(resId));
    }

    @Override
    public void showLoadingIndicator() {
        // getLoadingDialog is asked again only while it returns null; after that the same
        // indicator is reused.
        if (mLoadingIndicator == null) {
            mLoadingIndicator = getLoadingDialog();
        }
        if (mLoadingIndicator != null) {
            mLoadingIndicator.showLoading();
        }
    }

    /**
     * 可在任意线程调用（Presenter 的出错回调可能在 io 线程），在主线程关闭加载框
     */
    @Override
    public void hideLoadingIndicator() {
        safeRun(() -> {
            if (mLoadingIndicator != null) {
                mLoadingIndicator.dismissLoading();
            }
        });
    }

    /**
     * 订阅时显示加载框，结束（完成、出错或取消）时隐藏
     */
    @Override
    public <O> ObservableTransformer<O, O> bindLoading() {
        return new ObservableTransformer<O, O>() {
            @Override
            public ObservableSource<O> apply(Observable<O> upstream) {
                // Subscription and termination may happen on io threads, so both UI calls go
                // through safeRun; a disposed subscription also fires doFinally, which hides the
                // indicator.
                return upstream
                        .doOnSubscribe(d -> safeRun(() -> showLoadingIndicator()))
                        .doFinally(() -> safeRun(() -> hideLoadingIndicator()));
            }
        };
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showLoadErrorView() {
    }

    @Override
    public void showMainView() {
    }

    /**
     * 默认提示异常信息
     */
    @Override
    public void handleException(Throwable e) {
        showToast(e.getMessage());
    }

    /**
     * 先交给子 Fragment，再交给可见的 YYFragment 自己；返回 true 表示已处理
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        // Fragments are scanned from last added to first, so the topmost one is asked first; null,
        // non-resumed, hidden or not user-visible fragments are skipped.
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isResumed() || !fragment.isVisible() || !fragment.getUserVisibleHint()) {
                continue;
            }
            // Depth-first: a fragment's children are offered the key before the fragment itself.
            if (dispatchBackPressed(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof YYFragment && ((YYFragment) fragment).onBackPressedSupport()) {
                return true;
            }
        }
        return false;
    }
}
