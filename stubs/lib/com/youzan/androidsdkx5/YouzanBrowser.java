// Stand-in for com.youzan.androidsdkx5.YouzanBrowser: the shop web container, on the real X5 WebView. A page posts
// messages through the JavaScript object "YouzanJsBridge" (postMessage(type, jsonPayload)); each goes, on the main
// thread, to the subscribed events of that type. A long press on an image goes to the save-image listener; picked
// files go back to the page through window.onYouzanFileChosen([uris]).
package com.youzan.androidsdkx5;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    public interface OnSaveImageListener {
        /** Answers whether the long press was handled. */
        boolean onSaveImage(HitTestResult result);
    }

    private final List<Event> events = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnSaveImageListener saveImageListener;

    public YouzanBrowser(Context context) {
        super(context);
        setUp();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(), "YouzanJsBridge");
        setOnLongClickListener(v -> {
            HitTestResult hit = getHitTestResult();
            if (saveImageListener == null || hit == null) return false;
            int type = hit.getType();
            if (type != HitTestResult.IMAGE_TYPE && type != HitTestResult.SRC_IMAGE_ANCHOR_TYPE) return false;
            return saveImageListener.onSaveImage(hit);
        });
    }

    public void subscribe(Event event) { events.add(event); }

    public void setSaveImageListener(OnSaveImageListener listener) { saveImageListener = listener; }

    /** Signs this browser's pages in with the session, then reloads them. */
    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
        reload();
    }

    /** Shares the page on show (its title and address) through the subscribed share event. */
    public void sharePage() {
        JsonObject data = new JsonObject();
        data.addProperty("title", getTitle());
        data.addProperty("link", getUrl());
        dispatch("share", data.toString());
    }

    /** Hands the files picked for a chooser event back to the page. */
    public void receiveFile(int requestCode, Intent data) {
        if (requestCode != AbsChooserEvent.REQUEST_CODE) return;
        JsonArray uris = new JsonArray();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(String.valueOf(clip.getItemAt(i).getUri()));
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData().toString());
        }
        evaluateJavascript("window.onYouzanFileChosen && window.onYouzanFileChosen(" + uris + ")", value -> { });
    }

    private void dispatch(String type, String data) {
        for (Event event : new ArrayList<>(events)) {
            if (type.equals(event.subscribe())) event.dispatch(getContext(), type, data);
        }
    }

    /** The object pages reach as window.YouzanJsBridge. */
    public final class JsBridge {
        @JavascriptInterface
        public void postMessage(String type, String data) {
            if (type == null) return;
            if (Looper.myLooper() == Looper.getMainLooper()) dispatch(type, data);
            else main.post(() -> dispatch(type, data));
        }
    }
}
