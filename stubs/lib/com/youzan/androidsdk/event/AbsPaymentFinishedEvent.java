// Stand-in for com.youzan.androidsdk.event.AbsPaymentFinishedEvent: the page reports a finished payment ("paymentFinished").
package com.youzan.androidsdk.event;

import android.content.Context;

import com.google.gson.Gson;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;

public abstract class AbsPaymentFinishedEvent implements Event {
    public abstract void call(Context context, TradePayFinishedModel model);

    @Override
    public String subscribe() { return "paymentFinished"; }

    @Override
    public final void dispatch(Context context, String type, String data) {
        TradePayFinishedModel model = new Gson().fromJson(data, TradePayFinishedModel.class);
        call(context, model != null ? model : new TradePayFinishedModel());
    }
}
