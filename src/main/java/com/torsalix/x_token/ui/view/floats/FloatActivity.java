/*
 * Screen that manages floating price windows. One switch turns them on or off, another picks a
 * black background, a seek bar sets their transparency, and a list lets the user pick up to ten
 * market entries to float. Each setting and the chosen entries are kept in public preferences, and
 * each change is also pushed to MyFloatService once a reference to it exists. The service is
 * started in initViews and bound a second later; until a reference exists, changes that need the
 * service are only saved or are skipped. The chosen entries live twice: as selected flags on
 * mData, which the adapter shows, and as mShowData, the list that is persisted.
 */
package com.torsalix.x_token.ui.view.floats;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONArray;
import com.torsalix.framework.ui.IYYPresenter;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.DisplayUtil;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivityFloatBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.ui.BaseActivity;
import com.torsalix.x_token.ui.view.floats.adapter.FloatAdapter;
import com.torsalix.x_token.ui.view.floats.contract.FloatContract;
import com.torsalix.x_token.ui.view.floats.presenter.FloatPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FloatActivity extends BaseActivity implements FloatContract.View, View.OnClickListener {

    /**
     * Marks the return from the app details screen opened when overlay permission is missing;
     * onActivityResult then rereads the permission.
     */
    private static final int REQUEST_CODE = 0x111;
    @Inject
    FloatPresenter mPresenter;
    ActivityFloatBinding mBinding;

    /**
     * Stays -1 until initViews measures the screen; onServiceConnected hands this width to the
     * service.
     */
    private int mScreenWidth = -1;
    /**
     * Null until the bind connects or AppCfg supplies a service instance; each listener checks it
     * before use.
     */
    private MyFloatService mService;
    private ServiceConnection mServiceConnection;
    private FloatAdapter mAdapter;
    private boolean mFloatEnable;
    private int mAlphaVal;
    private boolean mIsFloatViewBlackBg;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, which keeps the shown rows in step with it.
     */
    private List<MarketEntity> mData = new ArrayList<>();
    /**
     * Holds the selected entries in persisted order; unlike mData it may be replaced by a freshly
     * parsed list.
     */
    private List<MarketEntity> mShowData = new ArrayList<>();


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, FloatActivity.class);
        activity.startActivity(intent);
        // Pairs with closeAnimHorizontal, which finish calls.
        openAnimHorizontal(activity);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initBinding() {
        mBinding = (ActivityFloatBinding) mViewDataBinding;
        mBinding.setClick(this);
    }

    @Override
    public void initParams() {
        // Restores the two switch states that the listeners save under keys 26 and 27; both
        // default to off.
        mFloatEnable = SPUtil.getBooleanPub("26", false);
        mIsFloatViewBlackBg = SPUtil.getBooleanPub("27", false);
        // The stored value is the seek bar progress (0..100) that the listener below saves.
        mAlphaVal = SPUtil.getIntPub("23", 0);

        // Key 24 holds the selected entries as a JSON array written by the item click listener; an
        // empty value leaves mShowData as the empty list.
        String showCoin = SPUtil.getStringPub("24", "");
        if (!TextUtils.isEmpty(showCoin)) {
            mShowData = JSONArray.parseArray(showCoin, MarketEntity.class);
        }
    }

    @Override
    public void initViews() {
        mScreenWidth = DisplayUtil.getScreenWidth(mActivity);
        //Switch
        mBinding.switchView.setChecked(mFloatEnable);
        mBinding.switchBg.setChecked(mIsFloatViewBlackBg);
        mBinding.seekBar.setProgress(mAlphaVal);

        mBinding.rvFloat.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FloatAdapter(mData, mActivity);
        mBinding.rvFloat.setAdapter(mAdapter);

        // The service is started before it is bound, so under Android's rules the unbind in
        // onDestroy does not by itself stop it.
        if (mService == null) {
            //步骤1：先开启服务
            startService();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //步骤2：延迟1000ms后再绑定服务
                    bindService();
                }
            }, 1000);
        }
    }

    @Override
    protected IYYPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initListeners() {
        mBinding.switchBg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved even with no service yet; the service only gets the new mode
                // if a reference already exists.
                mIsFloatViewBlackBg = isChecked;
                SPUtil.putPub("27", mIsFloatViewBlackBg);
                if (mService != null) {
                    mService.changeBgMode(mIsFloatViewBlackBg);
                }
            }
        });
        mBinding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without overlay permission, the switch is set back off, the app details screen
                // opens and the method returns before anything is saved. The result comes back in
                // onActivityResult under REQUEST_CODE.
                if (isChecked && !AlertEnable.alertEnable(mActivity) && Build.VERSION.SDK_INT >= 23) {
                    buttonView.setChecked(false);
                    // Opens the general app details screen, not the overlay permission screen that
                    // the item listener opens.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    showToast(R.string.need_permission__to_use_float_window);
                    startActivityForResult(intent, REQUEST_CODE);
                    return;
                }
                // Rereads key 24 so the add or remove loop works on the persisted entries; an
                // empty value keeps the current mShowData.
                String showCoinStr = SPUtil.getStringPub("24", "");
                if (!TextUtils.isEmpty(showCoinStr)) {
                    mShowData = JSONArray.parseArray(showCoinStr, MarketEntity.class);
                }
                if (isChecked) {
                    //打开
                    if (mService == null) {
                        // If the bind has not connected yet, the instance kept by AppCfg is used;
                        // if both are absent no windows are added, but the switch state is still
                        // saved below.
                        mService = AppCfg.getFloatService();
                    }
                    if (mShowData != null && mShowData.size() > 0) {// 显示自选币种
                        if (mService != null) {
                            for (MarketEntity bean : mShowData) {
                                mService.addFloatView(new FloatView(mActivity), bean);
                            }
                        }
                    }
                } else {//关闭
                    if (mShowData != null && mShowData.size() > 0) {// 移除自选币种
                        if (mService != null) {
                            for (MarketEntity bean : mShowData) {
                                mService.removeFloatView(bean);
                            }
                        }
                    }
                }
                // Reached for both on and off, so the state is saved and SocketManager.subFloat is
                // called either way.
                mFloatEnable = isChecked;
                SPUtil.putPub("26", isChecked);
                SocketManager.subFloat();
            }
        });
        mBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mService != null) {
                    // Maps progress 0..100 to alpha 255..0: progress 40 gives 255 - 102 = 153, and
                    // progress 33 gives 170.85, cut to 170. The progress is saved only while a
                    // service reference exists.
                    mService.changeViewAlpha((int) (255 - progress * 2.55));
                    SPUtil.putPub("23", progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Checks run in order: the ten-entry limit, which still lets a selected entry be removed,
        // then the on switch, then overlay permission, then a service reference. Any failure
        // returns before the entry is toggled.
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onItemClickListener(View view, int position) {
                // Adding an eleventh entry is refused.
                if (mShowData.size() >= 10 && !mData.get(position).isSelected()) {
                    showToast(R.string.most_add_ten);
                    return;
                }
                if (!mFloatEnable) {
                    showToast(R.string.turn_on_float_button);
                    return;
                }
                if (!AlertEnable.alertEnable(mActivity)) {
                    // Opens the overlay permission screen without waiting for a result, unlike the
                    // switch listener.
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                    showToast(R.string.need_permission__to_use_float_window);
                    startActivity(intent);
                    return;
                }
                // Binding completes asynchronously, so after a fresh bind request mService is
                // still null on this click and the check below returns. A later click uses the
                // connected service. If a bind was already requested, bindService returns at once.
                if (mService == null) {
                    if (AppCfg.getFloatService() == null) {
                        try {
                            bindService();
                        } catch (Exception e) {
                            return;
                        }
                    } else {
                        mService = AppCfg.getFloatService();
                    }
                }
                if (mService == null) {
                    return;
                }
                // mShowData is rebuilt from the selected flags after the toggle, so the persisted
                // order follows mData, not the order of clicks.
                mShowData.clear();
                mData.get(position).setSelected(!mData.get(position).isSelected());
                //开启悬浮窗显示币种
                if (mData.get(position).isSelected()) {
                    mService.addFloatView(new FloatView(mActivity), mData.get(position));
                } else {
                    mService.removeFloatView(mData.get(position));
                }
                for (MarketEntity bean : mData) {
                    if (bean.isSelected()) {
                        mShowData.add(bean);
                    }
                }

                // The rebuilt list replaces key 24, which initParams, the switch listener and
                // getData read back.
                SPUtil.putPub("24", JSONArray.toJSONString(mShowData));
                mAdapter.notifyDataSetChanged();

                SocketManager.unSubscribeCoin();
            }
        });
    }

    @Override
    public void getData() {
        if (mApp.isLogin()) {
            mPresenter.getData();
        } else {
            // 无用户信息，显示自选币种
            List<MarketEntity> arrayList = new ArrayList<>();
            // Without a login the list holds only the saved entries; the same entries fill
            // mShowData, and handleCoinDataChange(0) then marks the matching rows as selected.
            String showCoinStr = SPUtil.getStringPub("24", "");
            if (showCoinStr == null || !TextUtils.isEmpty(showCoinStr)) {
                arrayList.addAll(JSONArray.parseArray(showCoinStr, MarketEntity.class));
            }
            mData.clear();
            mData.addAll(arrayList);

            mShowData.clear();
            mShowData.addAll(arrayList);
            handleCoinDataChange(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                backAction();
                break;
        }
    }


    @Override
    public List<MarketEntity> getDataSource() {
        return mData;
    }

    @Override
    public void handleCoinDataChange(int type) {
        // Only type 0 does work. Each saved entry is matched against mData by coin type, then by
        // coin_id for type 0, or by exchangeId, baseCoinId and quoteCoinid for any other type. For
        // example, a saved type 1 entry with ids E, B, Q selects only the row carrying those same
        // three ids. Flags are only set here, never cleared.
        if (type == 0) {
            for (MarketEntity bean : mShowData) {
                for (MarketEntity data : mData) {
                    if (data.getCoinType() == bean.getCoinType()) {
                        if (data.getCoinType() == 0) {// 全球行情数据
                            if (data.getCoin_id().equals(bean.getCoin_id())) {
                                data.setSelected(true);
                            }
                        } else {// 交易对数据
                            if (data.getExchangeId().equals(bean.getExchangeId()) &&
                                    data.getBaseCoinId().equals(bean.getBaseCoinId()) &&
                                    data.getQuoteCoinid().equals(bean.getQuoteCoinid())) {
                                data.setSelected(true);

                            }
                        }
                    }
                }
            }

            mAdapter.notifyDataSetChanged();

            SocketManager.unSubscribeCoin();
        }
    }

    /**
     * 启动service
     */
    private void startService() {
        startService(new Intent(this, MyFloatService.class));//正常开启
    }

    /**
     * 绑定service
     */
    private void bindService() {
        // mServiceConnection is set once and never cleared, so at most one bind is requested per
        // activity, and onDestroy unbinds that one.
        if (mServiceConnection != null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, MyFloatService.class);//通过intent绑定
        mServiceConnection = new FloatServiceConnection();
        bindService(intent, mServiceConnection, Service.BIND_AUTO_CREATE);//绑定service
    }

    /**
     * 内部类
     * ServiceConnection接口
     */
    private class FloatServiceConnection implements ServiceConnection {

        // 连接上service
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be a MyFloatService.MyBinder; once cast, the service reference used
            // by the listeners becomes available.
            mService = ((MyFloatService.MyBinder) service).getService();
            mService.setScreenWidth(mScreenWidth);//传入屏幕宽度
        }

        // service意外停止
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

    @Override
    public void finish() {
        super.finish();
        closeAnimHorizontal(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch follows the current permission. Because the switch was set off before
        // leaving, setChecked(true) changes its state and runs the switch listener again, which
        // adds the saved windows; the flag is then stored here as well.
        if (requestCode == REQUEST_CODE) {
            if (AlertEnable.alertEnable(mActivity)) {
                mBinding.switchView.setChecked(true);
                SPUtil.putPub("26", true);
                mFloatEnable = true;
            } else {
                // The switch is already off here, so this call does not change its state or run
                // the listener.
                mBinding.switchView.setChecked(false);
                mFloatEnable = false;
                SPUtil.putPub("26", false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Any connection that was bound is unbound here, including a bind still pending at
        // destroy.
        if (mServiceConnection != null) {
            if (mActivity != null)
                mActivity.unbindService(mServiceConnection);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_float;
    }
}
