// Stand-in for the app's utility library class android.utils.code.util.ImageUtils; hands on to com.blankj.utilcode.util.ImageUtils.
package android.utils.code.util;

import android.graphics.Bitmap;

import java.io.File;

public final class ImageUtils {
    private ImageUtils() {}

    public static File save2Album(Bitmap src, Bitmap.CompressFormat format) {
        return com.blankj.utilcode.util.ImageUtils.save2Album(src, format);
    }

    public static Bitmap scale(Bitmap src, int newWidth, int newHeight, boolean recycle) {
        return com.blankj.utilcode.util.ImageUtils.scale(src, newWidth, newHeight, recycle);
    }

    public static Bitmap clip(Bitmap src, int x, int y, int width, int height, boolean recycle) {
        return com.blankj.utilcode.util.ImageUtils.clip(src, x, y, width, height, recycle);
    }
}
