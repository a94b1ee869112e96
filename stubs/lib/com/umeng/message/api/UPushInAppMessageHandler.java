// Stand-in for com.umeng.message.api.UPushInAppMessageHandler: builds the view of a message that arrives while the app
// is in front; it floats over the top of the activity with the given layout params.
package com.umeng.message.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.message.entity.UMessage;

public interface UPushInAppMessageHandler {
    View getView(Context context, UMessage msg, FrameLayout.LayoutParams params);
}
