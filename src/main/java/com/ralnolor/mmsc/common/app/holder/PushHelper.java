/*
 * Configures a Umeng PushAgent in one static call: resource package, notification count, sound and
 * vibration flags, and handlers for received messages, notification clicks, third-party tokens and
 * in-app messages. Most handlers keep the SDK default through super and add a Logcat line with the
 * raw message. Two handlers change behaviour: the click handler sends a web URL to an already
 * running main activity, and the in-app handler builds its own floating view. UmengHolder.init
 * calls setting before registering the agent.
 */
package com.ralnolor.mmsc.common.app.holder;

import android.app.Notification;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.TypedValue;
import android.utils.code.util.LogcatUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnolor.mmsc.common.R;
import com.ralnolor.mmsc.common.app.Config;
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager;
import com.ralnolor.mmsc.common.aservice.manager.MainServiceManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushInAppMessageHandler;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

public class PushHelper {

    public static void setting(PushAgent pushAgent) {
        // Config.APPLICATION_ID is the package the SDK is told to resolve its resources from.
        pushAgent.setResourcePackageName(Config.APPLICATION_ID);
        // 显示通知的数量
        pushAgent.setDisplayNotificationNumber(0);

        // 通知声音设置
        pushAgent.setNotificationPlaySound(0);
        // 通知震动设置
        pushAgent.setNotificationPlayVibrate(2);

        // 通知栏回调处理
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 用于处理推送过来的通知
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // The super call keeps the SDK's default notification display; the log line only
                // records the raw payload.
                super.dealWithNotificationMessage(context, uMessage);
                LogcatUtil.d("notification receiver:\n" + uMessage.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Overridden without change, so the SDK's default notification is returned.
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                LogcatUtil.d("custom receiver:\n" + uMessage.getRaw().toString());
            }
        });
        // 通知栏点击事件响应
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                LogcatUtil.d("click open activity:\n" + uMessage.getRaw().toString());
                // When the main activity exists, the "webUrl" extra goes to startNextWeb and
                // super.openActivity is skipped; otherwise the default opening path runs. A
                // message without a webUrl extra passes null.
                if (AppServiceManager.getInstance().getMainActivity() != null) {//已经启动起来了
                    MainServiceManager.getInstance().startNextWeb(uMessage.extra.get("webUrl"));
                } else {
                    super.openActivity(context, uMessage);
                }
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                LogcatUtil.d("click launch app:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
                LogcatUtil.d("click open deeplink:\n" + uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
                LogcatUtil.d("dismissNotification:\n" + uMessage.getRaw().toString());
            }
        });
        pushAgent.setThirdTokenCallback(new UPushThirdTokenCallback() {
            @Override
            public void onToken(String source, String token) {
                // The token is only logged here; the device token kept by UmengHolder comes from
                // register instead.
                LogcatUtil.d("push type:" + source + " token:" + token);
            }
        });
        // 设置应用内展示的回调
        pushAgent.setInAppMessageCallback(new UPushInAppMessageCallback() {
            @Override
            public void onShow(Context context, UMessage msg) {
                LogcatUtil.d("inapp message show:" + msg.getRaw().toString());
            }

            @Override
            public void onClick(Context context, UMessage msg) {
                LogcatUtil.d("inapp message click:" + msg.getRaw().toString());
            }

            @Override
            public void onDismiss(Context context, UMessage msg) {
                LogcatUtil.d("inapp message dismiss:" + msg.getRaw().toString());
            }
        });
        pushAgent.setInAppMessageHandler(new UPushInAppMessageHandler() {
            @Override
            public View getView(Context context, UMessage msg, FrameLayout.LayoutParams params) {
                // Inflated with no parent; the SDK-supplied params are changed below to set the
                // height.
                View v = View.inflate(context, R.layout.notification_floating_layout, null);
                // 圆角背景与阴影
                final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
                // Elevation and translationZ exist only from API 21, so older devices get the
                // rounded background without a shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    v.setElevation(radius);
                    v.setTranslationZ(radius);
                }
                // The anonymous RectShape overrides draw so the background is a rounded rectangle
                // over the shape's bounds, filled with a fixed colour.
                ShapeDrawable drawable = new ShapeDrawable(new RectShape() {
                    @Override
                    public void draw(Canvas canvas, Paint paint) {
                        paint.setColor(0xFADCE2F1);
                        RectF rectF = rect();
                        canvas.drawRoundRect(rectF, radius, radius, paint);
                    }
                });
                v.setBackgroundDrawable(drawable);
                ((TextView) v.findViewById(R.id.notification_title)).setText(msg.getTitle());
                ((TextView) v.findViewById(R.id.notification_content)).setText(msg.getContent());
                // The height is fixed at 64dp, e.g. 192px at density 3.0; the width stays as the
                // SDK supplied it.
                params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
                return v;
            }
        });
    }
}
