// Stand-in for com.youzan.androidsdk.event.AbsCustomEvent: a page message of a type the app names, passed on raw.
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsCustomEvent implements Event {
    public abstract void callAction(Context context, String action, String data);

    @Override
    public final void dispatch(Context context, String type, String data) { callAction(context, type, data); }
}
