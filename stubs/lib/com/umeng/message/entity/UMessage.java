// Stand-in for com.umeng.message.entity.UMessage: one push message, read from its JSON
// {"msg_id", "display_type": "notification"|"custom", "body": {"title", "text", "after_open": "go_app"|"go_url"|"go_activity",
// "url", "activity"}, "extra": {key: value}}.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public final String msg_id;
    public final String display_type;
    public final String title;
    public final String text;
    public final String after_open;
    public final String url;
    public final String activity;
    public final Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        if (body == null) body = new JSONObject();
        msg_id = raw.optString("msg_id");
        display_type = raw.optString("display_type", "notification");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open", "go_app");
        url = body.optString("url");
        activity = body.optString("activity");
        JSONObject ex = raw.optJSONObject("extra");
        if (ex != null) {
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ex.optString(key));
            }
        }
    }

    public JSONObject getRaw() { return raw; }

    public String getTitle() { return title; }

    public String getContent() { return text; }
}
