// Stand-in for com.zhy.http.okhttp.OkHttpUtils: GET requests run with OkHttp on its own threads; the callback hears the
// outcome on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {}

    public static GetBuilder get() { return new GetBuilder(); }

    /** Runs a task on the main thread (callbacks use it to report progress). */
    public static void runOnMain(Runnable task) { MAIN.post(task); }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) { this.url = url; return this; }

        public RequestCall build() { return new RequestCall(new Request.Builder().url(url).get().build()); }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) { this.request = request; }

        public <T> void execute(Callback<T> callback) {
            // Every callback here gets the fixed id 0, while the library's request builders let a
            // caller set the id with id(int).
            final int id = 0;
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnMain(() -> callback.onError(call, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " for " + request.url());
                        T result = callback.parseNetworkResponse(r, id);
                        runOnMain(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        runOnMain(() -> callback.onError(call, e, id));
                    }
                }
            });
        }
    }
}
