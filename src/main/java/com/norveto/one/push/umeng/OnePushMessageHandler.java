/*
 * Handles Umeng push messages: notification messages are built and shown by the base handler's
 * default code, while custom messages are received and left unhandled.
 */
package com.norveto.one.push.umeng;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 对于友盟推送的消息处理
 */

public class OnePushMessageHandler extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        return super.getNotification(context, uMessage);
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
    }

    /**
     * The body is empty and super is not called, so custom messages get no handling here.
     */
    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
    }
}
