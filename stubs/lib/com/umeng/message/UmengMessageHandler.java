// Stand-in for com.umeng.message.UmengMessageHandler: what PushAgent does with an arriving message: a notification
// message goes to the status bar, a custom message to dealWithCustomMessage (empty by default).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        PushAgent.getInstance(context).notify(msg, getNotification(context, msg));
    }

    /** The status-bar notification for a message; null shows none. */
    public Notification getNotification(Context context, UMessage msg) {
        return PushAgent.getInstance(context).buildNotification(msg);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {}
}
