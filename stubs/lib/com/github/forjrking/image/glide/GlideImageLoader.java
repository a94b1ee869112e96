// Stand-in for com.github.forjrking.image.glide.GlideImageLoader: fetches an image URL with OkHttp, or reads a base64
// data: URI, and decodes it with BitmapFactory. Blocking: call it off the main thread.
package com.github.forjrking.image.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GlideImageLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private GlideImageLoader() {}

    /** The decoded image, or null when the URL is empty, the request fails or the body is not an image. */
    public static Bitmap getBitmap(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (url.startsWith("data:")) {
            int comma = url.indexOf(',');
            if (comma < 0 || !url.substring(0, comma).endsWith(";base64")) return null;
            try {
                byte[] bytes = Base64.decode(url.substring(comma + 1), Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return null;
            return BitmapFactory.decodeStream(body.byteStream());
        } catch (Exception e) {
            return null;
        }
    }
}
