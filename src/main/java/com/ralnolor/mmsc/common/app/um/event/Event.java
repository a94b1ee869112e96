/*
 * Analytics events as pairs: a Umeng event id and a fixed label that EventStatisticsUtil can send
 * as the event's parameter.
 */
package com.ralnolor.mmsc.common.app.um.event;

/**
 * 友盟事件参数集
 */
public enum Event {
    SCANNING("scanning", "识别扫描"),
    CONFIG_AFTER_TOB("config_after_tob", "Config请求后返回的数据"),
    CONFIG_BEFORE_TOB("config_before_tob", "Config请求前数据");


    public String event_id;
    //参数
    public String param;

    Event(String event_id, String param) {
        this.event_id = event_id;
        this.param = param;
    }
}
