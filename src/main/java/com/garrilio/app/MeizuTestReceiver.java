/*
 * Declares a Meizu push receiver that keeps all of Umeng's base receiver behaviour unchanged.
 */
package com.garrilio.app;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeizuTestReceiver extends  UmengMeizuPushReceiver {
}
