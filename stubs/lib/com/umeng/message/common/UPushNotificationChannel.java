// Stand-in for com.umeng.message.common.UPushNotificationChannel: the push notification channels (default, silent),
// created on first use.
package com.umeng.message.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class UPushNotificationChannel {
    private UPushNotificationChannel() {}

    public static NotificationChannel getDefaultMode(Context context) {
        return channel(context, "upush_default", "Push", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getSilenceMode(Context context) {
        return channel(context, "upush_silence", "Push (silent)", NotificationManager.IMPORTANCE_LOW);
    }

    private static NotificationChannel channel(Context context, String id, String name, int importance) {
        if (Build.VERSION.SDK_INT < 26) return null;
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = nm.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, name, importance);
            if (importance < NotificationManager.IMPORTANCE_DEFAULT) channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }
        return channel;
    }
}
