/*
 * Wraps the Umeng PushAgent as a lazily created singleton. initContext must run first: it fetches
 * the agent and installs OnePushMessageHandler and the caller's click handler. register, bindAlias
 * and unBindAlias all go through that agent. Results of registration and alias calls come back
 * through SDK callbacks and are only logged.
 */
package com.norveto.one.push.umeng;

import android.content.Context;

import com.torsalix.x_token.push.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * 友盟推送客户端：初始化时注册消息处理器 OnePushMessageHandler 和传入的通知点击处理器，
 * 以用户别名（guid 去掉 "-"）绑定和解绑推送。
 */
public class UMengPushClient {

    private static final String TAG = "UMengPushClient";
    /** 别名类型，服务端按别名推送 */
    private static final String ALIAS_TYPE = "UMENG_ALIAS";

    private PushAgent mPushAgent;

    private UMengPushClient() {
    }

    public static UMengPushClient getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and class
     * initialization guarantees it is created once.
     */
    private static class InstanceHolder {
        private static final UMengPushClient instance = new UMengPushClient();
    }

    /**
     * Until this runs mPushAgent is null, so calling register, bindAlias or unBindAlias earlier
     * throws NullPointerException.
     */
    public void initContext(Context context, UmengNotificationClickHandler clickHandler) {
        mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setMessageHandler(new OnePushMessageHandler());
        mPushAgent.setNotificationClickHandler(clickHandler);
    }

    public void register() {
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.i(TAG, "register success, device token: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Logger.e(TAG, "register failed: " + code + " " + desc);
            }
        });
    }

    /**
     * The alias is always paired with ALIAS_TYPE, so unBindAlias must pass the same alias text to
     * remove it; failures are only logged and never reach the caller.
     */
    public void bindAlias(final String alias) {
        mPushAgent.addAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.i(TAG, "bind alias " + alias + ": " + isSuccess + " " + message);
            }
        });
    }

    public void unBindAlias(final String alias) {
        mPushAgent.deleteAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.i(TAG, "unbind alias " + alias + ": " + isSuccess + " " + message);
            }
        });
    }
}
