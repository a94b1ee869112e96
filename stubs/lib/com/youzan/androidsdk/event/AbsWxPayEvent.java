// Stand-in for com.youzan.androidsdk.event.AbsWxPayEvent: the page asks for a WeChat payment ("wxPay", {appId, path}).
package com.youzan.androidsdk.event;

import android.content.Context;

import com.google.gson.Gson;
import com.youzan.androidsdk.model.goods.WxPayModel;

public abstract class AbsWxPayEvent implements Event {
    public abstract void call(Context context, WxPayModel model);

    @Override
    public String subscribe() { return "wxPay"; }

    @Override
    public final void dispatch(Context context, String type, String data) {
        call(context, new Gson().fromJson(data, WxPayModel.class));
    }
}
