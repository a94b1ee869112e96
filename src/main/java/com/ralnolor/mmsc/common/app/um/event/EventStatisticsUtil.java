/*
 * Thin static wrappers over MobclickAgent.onEvent. They report an event by raw id, with an
 * optional attribute map, or by an Event constant with its own label or a caller-supplied value.
 * Most overloads return quietly on a null context or event, and the Event overloads also log the
 * id and parameters.
 */
package com.ralnolor.mmsc.common.app.um.event;

import android.content.Context;
import android.utils.code.util.LogcatUtil;
import android.utils.code.util.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟数据统计
 */
public class EventStatisticsUtil {


    /**
     * 记录带多个参数的事件
     *
     * @param context
     * @param event_id
     * @param map
     */
    public static void onEvent(Context context, String event_id, Map<String, String> map) {
        if (context == null) return;
        MobclickAgent.onEvent(context, event_id, map);
    }

    /**
     * 统计某一动作发生次数
     *
     * @param context
     * @param event_id
     */
    public static void onEvent(Context context, String event_id) {
        // Unlike the other overloads, context is passed on without a null check.
        MobclickAgent.onEvent(context, event_id);
    }


    public static void onEvent(Context context, Event event) {
        if (context == null) return;
        if (event == null) return;
        // Sends the constant's own label, e.g. SCANNING reports id "scanning" with its label as
        // the value.
        MobclickAgent.onEvent(context, event.event_id, event.param);
        LogcatUtil.d("event.event_id：" + event.event_id + " event.param：" + event.param
        );
    }

    public static void onEvent(Context context, Event event, String param) {
        if (context == null) return;
        if (event == null) return;
        // The caller's param replaces event.param in the report; the log still shows both.
        MobclickAgent.onEvent(context, event.event_id, param);
        LogcatUtil.d("event.event_id：" + event.event_id + " event.param：" + event.param + " param：" + param
        );
    }

    public static void onEvent(Event event, String param) {
        if (event == null) return;
        // Utils.getApp() supplies the context so callers without one can report; the constant's
        // own param is only logged.
        MobclickAgent.onEvent(Utils.getApp(), event.event_id, param);
        LogcatUtil.d("event.event_id：" + event.event_id + " event.param：" + event.param + " param：" + param
        );
    }
}
