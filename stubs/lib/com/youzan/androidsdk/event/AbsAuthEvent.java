// Stand-in for com.youzan.androidsdk.event.AbsAuthEvent: the page asks who the user is ("auth", {needLogin}).
package com.youzan.androidsdk.event;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);

    @Override
    public String subscribe() { return "auth"; }

    @Override
    public final void dispatch(Context context, String type, String data) {
        JsonObject json = new Gson().fromJson(data, JsonObject.class);
        call(context, json != null && json.has("needLogin") && json.get("needLogin").getAsBoolean());
    }
}
