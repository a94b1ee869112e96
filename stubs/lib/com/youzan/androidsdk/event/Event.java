// Stand-in for com.youzan.androidsdk.event.Event: a subscription to one type of message from a shop page.
package com.youzan.androidsdk.event;

import android.content.Context;

public interface Event {
    /** The message type this subscription takes. */
    String subscribe();

    /** Hands one page message (its type and JSON payload) to the subscriber's callback. */
    void dispatch(Context context, String type, String data);
}
