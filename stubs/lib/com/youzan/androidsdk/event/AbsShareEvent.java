// Stand-in for com.youzan.androidsdk.event.AbsShareEvent: the page (or YouzanBrowser.sharePage) shares a page
// ("share", {title, desc, imgUrl, link}).
package com.youzan.androidsdk.event;

import android.content.Context;

import com.google.gson.Gson;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent implements Event {
    public abstract void call(Context context, GoodsShareModel model);

    @Override
    public String subscribe() { return "share"; }

    @Override
    public final void dispatch(Context context, String type, String data) {
        GoodsShareModel model = new Gson().fromJson(data, GoodsShareModel.class);
        call(context, model != null ? model : new GoodsShareModel());
    }
}
