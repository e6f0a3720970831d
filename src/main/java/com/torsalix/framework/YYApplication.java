/*
 * Base Application that keeps a process-wide instance, the current user and a list of activities.
 * onCreate stores the instance and registers lifecycle callbacks that count resumes, pauses,
 * starts and stops and record the last pause time, and visibility is derived from these counts.
 * Login state depends only on whether the user's token is empty. The callbacks never touch the
 * activity list or the top activity, so activities must call addActivity, removeActivity and
 * resumeActivity themselves. The finish, recreate and exit helpers work only on the activities in
 * that list.
 */
package com.torsalix.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 基类Application
 */

public class YYApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null if it is called before then.
     */
    private static YYApplication mInstance;
    private int mResumed;
    private int mPaused;
    private int mStarted;
    private int mStopped;
    private long mLastPausedTime;
    private IYYUser mUser = null;
    //    activity管理器
    private WeakReference<Activity> mTopActivity;   //顶层的Activity
    private LinkedList<Activity> mActivities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerActivity();
    }


    public static synchronized YYApplication getInstance() {
        return mInstance;
    }

    @CallSuper
    public void setUser(IYYUser user) {
        mUser = user;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }


    public long getLastPausedTime() {
        return mLastPausedTime;
    }

    public boolean isAppVisible() {
        // Each activity that has started but not yet stopped adds one, so 3 starts and 2 stops
        // means one is still visible. When one activity opens another, the new one starts before
        // the old one stops, so the app does not count as hidden during the switch.
        return mStarted > mStopped;
    }

    public String getToken() {
        // A null user and an empty token both give the empty string, so callers never receive
        // null.
        if (mUser == null || TextUtils.isEmpty(mUser.getToken())) {
            return "";
        } else {
            return mUser.getToken();
        }
    }

    public String getUserId_2() {
        // isLogin is true only when getToken found a non-null user with a token, so mUser cannot
        // be null here.
        if (isLogin()) {
            return mUser.getUserId();
        } else {
            return "";

        }
    }

    private void registerActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ++mResumed;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ++mPaused;
                // Stores the wall-clock time in milliseconds when any activity last paused, and
                // getLastPausedTime returns it.
                mLastPausedTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++mStarted;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ++mStopped;
            }


            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public LinkedList<Activity> getmActivities() {
        return mActivities;
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    //    记录当前最顶层的activity
    public void resumeActivity(Activity activity) {
        // A weak reference does not keep the activity alive, so getTopActivity returns null once
        // the activity has been collected.
        mTopActivity = new WeakReference<>(activity);
    }

    //    获取当前最顶层的activity
    public Activity getTopActivity() {
        if (mTopActivity == null) {
            return null;
        }
        return mTopActivity.get();
    }

    public boolean isExist(Class<?> cls) {
        for (Activity activity : mActivities) {
            // Matching is by simple name only, so two classes with the same name in different
            // packages count as a match.
            if (activity.getClass().getSimpleName().equals(cls.getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    // 结束指定的Activity
    public void finishActivity(Activity... activities) {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    // 结束除了目标之外的窗口
    public void finishAllActivities(Class<?>... klass) {
        // finish() does not remove entries from the list; an activity leaves the list only through
        // removeActivity. If no classes are passed, every listed activity is finished.
        for (Activity activity : mActivities) {
            if (null != activity) {
                boolean keep = false;
                for (Class<?> kla : klass) {
                    // Compares fully qualified names, unlike isExist, which compares simple names.
                    if (activity.getClass().getName().equals(kla.getName())) {
                        keep = true;
                        break;
                    }
                }
                if (!keep) {
                    activity.finish();
                }
            }
        }
    }

    // 结束所有Activity
    public void finishAllActivities() {
        for (Activity activity : mActivities) {
            if (null != activity) {
                activity.finish();
            }
        }
    }

    public void recreateActivities() {
        for (Activity activity : mActivities) {
            if (null != activity) {
                activity.recreate();
            }
        }
    }

    public void stopService(Class<?> klass) {
        // Builds an explicit intent for klass, so klass must name a Service declared in this app.
        stopService(new Intent(this, klass));
    }

    public void startService(Class<?> klass) {
        startService(new Intent(this, klass));
    }

    /**
     * 退出应用程序
     */
    public void exit() {
        // Only finishes the listed activities. Services started through startService keep running.
        finishAllActivities();
    }

}
