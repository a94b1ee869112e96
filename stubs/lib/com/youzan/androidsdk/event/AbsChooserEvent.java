// Stand-in for com.youzan.androidsdk.event.AbsChooserEvent: the page wants a file ("chooser", {accept, multiple}); the
// subscriber starts the picker intent for REQUEST_CODE and hands the result to YouzanBrowser.receiveFile.
package com.youzan.androidsdk.event;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public abstract class AbsChooserEvent implements Event {
    public static final int REQUEST_CODE = 0x5A17;

    public abstract void call(Context context, Intent intent, int requestCode);

    @Override
    public String subscribe() { return "chooser"; }

    @Override
    public final void dispatch(Context context, String type, String data) {
        JsonObject json = new Gson().fromJson(data, JsonObject.class);
        String accept = json != null && json.has("accept") ? json.get("accept").getAsString() : null;
        boolean multiple = json != null && json.has("multiple") && json.get("multiple").getAsBoolean();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(TextUtils.isEmpty(accept) ? "*/*" : accept)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        call(context, intent, REQUEST_CODE);
    }
}
