// Stand-in for the Umeng push SDK's Meizu channel receiver (push service, not served), written from the app's
// subclass (MeizuTestReceiver): a message the channel broadcasts (JSON in the extra "body") goes to PushAgent's
// message handler.
package com.umeng.message.meizu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;

public class UmengMeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAgent.handOn(context, intent.getStringExtra("body"));
    }
}
