// Stand-in for the Umeng push SDK's PushAgent (push service, not served), written from the project's design notes
// and the app's handlers. It keeps the registration and the aliases it is given; a message the replacement server
// hands to deliver() (or a vendor receiver passes on) goes to the registered message handler, and a click on the
// notification that handler shows goes to the registered click handler.
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** alias -> alias type */
    private final Map<String, String> mAliases = new HashMap<>();
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler mClickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        // One agent per application: a new application object (as in each Robolectric test) gets a new agent.
        if (sInstance == null || sInstance.mContext != (app != null ? app : context)) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    private PushAgent(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        // Receives the clicks on the notifications UmengMessageHandler shows.
        BroadcastReceiver clickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                UMessage message = parse(intent.getStringExtra("body"));
                if (message != null) {
                    mClickHandler.handleMessage(c, message);
                }
            }
        };
        IntentFilter filter = new IntentFilter(clickAction(mContext));
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(clickReceiver, filter);
        }
    }

    static String clickAction(Context context) {
        return context.getPackageName() + ".umeng.NOTIFICATION_CLICK";
    }

    /** Hands out this install's device token (kept across starts). */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences sp = mContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = sp.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler != null ? handler : new UmengMessageHandler();
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler != null ? handler : new UmengNotificationClickHandler();
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        synchronized (mAliases) {
            mAliases.put(alias, type);
        }
        if (callback != null) {
            callback.onMessage(true, "alias added");
        }
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        boolean removed;
        synchronized (mAliases) {
            removed = mAliases.containsKey(alias) && equal(mAliases.get(alias), type) && mAliases.remove(alias) != null;
        }
        if (callback != null) {
            callback.onMessage(removed, removed ? "alias deleted" : "alias not found");
        }
    }

    /**
     * For the replacement server: pushes a message (JSON: msg_id, display_type "notification" | "custom",
     * body {title, text, custom, after_open}, extra {...}) to the agent holding the alias.
     * False when no agent holds the alias or the JSON cannot be read.
     */
    public static boolean deliver(String alias, String messageJson) {
        PushAgent agent;
        synchronized (PushAgent.class) {
            agent = sInstance;
        }
        if (agent == null) {
            return false;
        }
        synchronized (agent.mAliases) {
            if (!agent.mAliases.containsKey(alias)) {
                return false;
            }
        }
        UMessage message = parse(messageJson);
        if (message == null) {
            return false;
        }
        agent.dispatch(message);
        return true;
    }

    /** For the vendor channel receivers: hands a received message (JSON) to this app's agent. */
    public static void handOn(Context context, String messageJson) {
        UMessage message = parse(messageJson);
        if (message != null) {
            getInstance(context).dispatch(message);
        }
    }

    /** Hands a received message to the message handler, on the main thread. */
    void dispatch(final UMessage message) {
        Runnable handle = () -> mMessageHandler.handleMessage(mContext, message);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            handle.run();
        } else {
            mMainHandler.post(handle);
        }
    }

    static UMessage parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new UMessage(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
