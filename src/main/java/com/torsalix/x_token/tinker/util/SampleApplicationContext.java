/*
 * Holds the application and a context in static fields, null until other code assigns them.
 */
package com.torsalix.x_token.tinker.util;

import android.app.Application;
import android.content.Context;

/**
 * Application 上下文配置
 */
public class SampleApplicationContext {

    public static Application application = null;
    public static Context context = null;
}
