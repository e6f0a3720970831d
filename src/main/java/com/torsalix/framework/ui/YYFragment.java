/*
 * Base fragment that mirrors the activity base. Its first onCreateView runs injection, binding,
 * presenter attach and create, the init hooks and presenter start, then caches the root view;
 * later calls return that view detached from its old parent. Lifecycle callbacks go to the
 * presenter list. onDestroy, not onDestroyView, detaches presenters, disposes subscriptions and
 * hides the loading indicator, so presenters survive view recreation.
 */
package com.torsalix.framework.ui;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Fragment 基类。
 * <p>
 * 第一次 onCreateView 依次调用：initInject（注入，并由 YYFragmentModule 以 getLayoutId 加载布局、注入
 * mViewDataBinding）、initBinding（返回根 View）、Presenter 的 attachView 与 onViewCreate、initParams、initViews、
 * initListeners（之后 mInit 为 true）、getData、Presenter 的 start；之后重建 View 时沿用同一个根 View。
 */
public abstract class YYFragment extends Fragment implements ICreateInit, IYYLoadView {

    @Inject
    protected ViewDataBinding mViewDataBinding;
    /**
     * Set in onAttach by casting the context, so a host that is not an AppCompatActivity throws
     * ClassCastException.
     */
    protected AppCompatActivity mActivity;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /** initViews、initListeners 执行后为 true，此后 View 可用 */
    protected boolean mInit;

    /**
     * Kept across view destruction, so setup runs only on the first onCreateView.
     */
    private View mRootView;
    /**
     * Created once and final: once onDestroy disposes it, it is not replaced the way the
     * activity's container is.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final List<IYYPresenter> mPresenters = new ArrayList<>();
    private ILoadingIndicator mLoadingIndicator;

    /**
     * 依赖注入，注入后 mViewDataBinding 可用
     */
    protected abstract void initInject();

    /**
     * 取出具体的 Binding
     *
     * @return Fragment 的根 View
     */
    protected abstract View initBinding();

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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The old parent must let go first, because a View that still has a parent cannot be added
        // to another container.
        if (mRootView != null) {
            // ViewPager 等重建 View 时沿用原来的根 View
            if (mRootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
            return mRootView;
        }
        initInject();
        mRootView = initBinding();
        // getPresenter is called twice, once for the check and once for the add, so it should
        // return the same instance each time.
        if (getPresenter() != null) {
            mPresenters.add(getPresenter());
        }
        if (getExtraPresenters() != null) {
            mPresenters.addAll(getExtraPresenters());
        }
        // Presenters attach before the init hooks; start follows getData.
        for (IYYPresenter presenter : mPresenters) {
            presenter.attachView(this);
            presenter.onViewCreate();
        }
        initParams();
        initViews();
        initListeners();
        // Set after initListeners but before getData, so getData and presenter start already see
        // the views as ready; it is never reset.
        mInit = true;
        getData();
        for (IYYPresenter presenter : mPresenters) {
            presenter.start();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        for (IYYPresenter presenter : mPresenters) {
            presenter.onViewResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (IYYPresenter presenter : mPresenters) {
            presenter.onViewPause();
        }
    }

    @Override
    public void onDestroy() {
        // Presenters detach here rather than in onDestroyView, so they get no call when only the
        // view is torn down.
        for (IYYPresenter presenter : mPresenters) {
            presenter.onViewDestroy();
            presenter.detachView();
        }
        mCompositeDisposable.dispose();
        hideLoadingIndicator();
        super.onDestroy();
    }

    /**
     * 返回键先交给可见的 Fragment，返回 true 表示已处理，不再关闭页面
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * 订阅随 Fragment 销毁一起取消
     */
    protected void addSubscribe(Disposable disposable) {
        // After onDestroy the container is disposed, and add then disposes the argument
        // immediately.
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
        // runs later.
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
        // Passes the resource id to ToastUtil directly rather than calling getString, which would
        // need the fragment to be attached.
        ToastUtil.showToast(resId);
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

    @Override
    public void hideLoadingIndicator() {
        // Wrapped in safeRun so calls from io threads, such as error callbacks, dismiss on the
        // main thread.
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
                // through safeRun; disposing also fires doFinally and hides the indicator.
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
}
