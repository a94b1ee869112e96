// Stand-in for com.umeng.message.PushAgent, the push client. register issues this install's device token (random,
// kept in prefs). deliver(UMessage) is where the push service hands over a message: a custom message goes to the
// message handler; a notification message floats over the activity in front (in-app handler and callback) or else
// goes to the message handler, which puts it in the status bar. A tap on either reaches the notification click handler
// (a status-bar tap through a broadcast this agent receives). Handlers run on the main thread.
package com.umeng.message;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushInAppMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.UUID;

public class PushAgent {
    /** Declared so that Umeng common (UMConfigure) sees a current push client. */
    private static boolean isZyb;
    private static final long IN_APP_MILLIS = 5000;
    private static final int SDK_DISABLE = 2; // sound / vibrate mode: 0 server decides, 1 on, 2 off
    private static PushAgent instance;

    private final Context context;
    private final String clickAction;
    private final String dismissAction;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Integer> shown = new ArrayDeque<>();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private UPushInAppMessageCallback inAppCallback;
    private UPushInAppMessageHandler inAppHandler;
    private int displayNumber;
    private int soundMode;
    private int vibrateMode;
    private int nextId = 1;
    private Activity resumed; // the activity in front, if any

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new PushAgent(app);
        return instance;
    }

    private PushAgent(Context app) {
        context = app;
        clickAction = app.getPackageName() + ".upush.CLICK";
        dismissAction = app.getPackageName() + ".upush.DISMISS";
        IntentFilter filter = new IntentFilter(clickAction);
        filter.addAction(dismissAction);
        ContextCompat.registerReceiver(app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                UMessage msg;
                try {
                    msg = new UMessage(new JSONObject(intent.getStringExtra("message")));
                } catch (Exception e) {
                    return;
                }
                if (clickAction.equals(intent.getAction())) clickHandler.handleMessage(context, msg);
                else clickHandler.dismissNotification(context, msg);
            }
        }, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        if (app instanceof Application) ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { resumed = activity; }

            @Override public void onActivityPaused(Activity activity) { if (resumed == activity) resumed = null; }

            @Override public void onActivityCreated(Activity activity, Bundle state) {}

            @Override public void onActivityStarted(Activity activity) {}

            @Override public void onActivityStopped(Activity activity) {}

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /** The notification icon is the app's own, so the package of its resources is not needed. */
    public void setResourcePackageName(String packageName) {}

    /** At most this many of the agent's notifications stay in the status bar (0: no limit). */
    public void setDisplayNotificationNumber(int number) { displayNumber = number; }

    public void setNotificationPlaySound(int mode) { soundMode = mode; }

    public void setNotificationPlayVibrate(int mode) { vibrateMode = mode; }

    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { clickHandler = handler; }

    /** This stand-in has no phone-maker push channels, so no such token ever comes. */
    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {}

    public void setInAppMessageCallback(UPushInAppMessageCallback callback) { inAppCallback = callback; }

    public void setInAppMessageHandler(UPushInAppMessageHandler handler) { inAppHandler = handler; }

    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("upush", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            // Unlike Umeng's client, which gets the token from its server, this stub makes one
            // locally: two random UUIDs give 64 hex digits, cut to 44, and the token is stored so
            // later calls return the same one. onFailure is never called.
            token = (UUID.randomUUID().toString() + UUID.randomUUID()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).apply();
        }
        String issued = token;
        main.post(() -> callback.onSuccess(issued));
    }

    /** Called by the push service with a message that arrived for this app. */
    public void deliver(UMessage msg) {
        main.post(() -> {
            if ("custom".equals(msg.display_type)) {
                messageHandler.dealWithCustomMessage(context, msg);
                return;
            }
            Activity top = resumed;
            if (!(top != null && inAppHandler != null && showInApp(top, msg))) {
                messageHandler.dealWithNotificationMessage(context, msg);
            }
        });
    }

    private boolean showInApp(Activity top, UMessage msg) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        View view = inAppHandler.getView(top, msg, params);
        if (view == null) return false;
        ViewGroup decor = (ViewGroup) top.getWindow().getDecorView();
        decor.addView(view, params);
        if (inAppCallback != null) inAppCallback.onShow(top, msg);
        Runnable close = () -> {
            if (view.getParent() != decor) return;
            decor.removeView(view);
            if (inAppCallback != null) inAppCallback.onDismiss(top, msg);
        };
        view.setOnClickListener(v -> {
            if (inAppCallback != null) inAppCallback.onClick(top, msg);
            close.run();
            clickHandler.handleMessage(top, msg);
        });
        main.postDelayed(close, IN_APP_MILLIS);
        return true;
    }

    Notification buildNotification(UMessage msg) {
        NotificationChannel channel = UPushNotificationChannel.getDefaultMode(context);
        int icon = context.getApplicationInfo().icon;
        // No server exists here, so mode 0 (server decides) plays sound and vibration just like
        // mode 1; only mode 2 turns them off.
        int defaults = (soundMode != SDK_DISABLE ? Notification.DEFAULT_SOUND : 0)
                | (vibrateMode != SDK_DISABLE ? Notification.DEFAULT_VIBRATE : 0);
        return new NotificationCompat.Builder(context, channel != null ? channel.getId() : "upush_default")
                .setSmallIcon(icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .build();
    }

    void notify(UMessage msg, Notification notification) {
        if (notification == null) return;
        int id = msg.msg_id.isEmpty() ? nextId++ : msg.msg_id.hashCode();
        if (notification.contentIntent == null) notification.contentIntent = broadcast(clickAction, id * 2, msg);
        notification.deleteIntent = broadcast(dismissAction, id * 2 + 1, msg);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notification);
        shown.remove(id);
        shown.addLast(id);
        while (displayNumber > 0 && shown.size() > displayNumber) nm.cancel(shown.removeFirst());
    }

    private PendingIntent broadcast(String action, int requestCode, UMessage msg) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra("message", msg.getRaw().toString());
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
