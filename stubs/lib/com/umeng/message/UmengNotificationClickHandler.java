// Stand-in for com.umeng.message.UmengNotificationClickHandler: what a tapped message opens, by its after_open:
// "go_activity" its activity, "go_url" its url, otherwise the app; the message's extra map rides along as string extras.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
        if ("go_activity".equals(msg.after_open)) openActivity(context, msg);
        else if ("go_url".equals(msg.after_open)) openUrl(context, msg);
        else launchApp(context, msg);
    }

    public void openActivity(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.activity)) {
            launchApp(context, msg);
            return;
        }
        String name = msg.activity.startsWith(".") ? context.getPackageName() + msg.activity : msg.activity;
        start(context, new Intent().setClassName(context.getPackageName(), name), msg);
    }

    public void launchApp(Context context, UMessage msg) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) start(context, launch, msg);
    }

    public void openUrl(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.url)) start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)), msg);
    }

    /** The user swiped the notification away. */
    public void dismissNotification(Context context, UMessage msg) {}

    private static void start(Context context, Intent intent, UMessage msg) {
        for (Map.Entry<String, String> e : msg.extra.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
