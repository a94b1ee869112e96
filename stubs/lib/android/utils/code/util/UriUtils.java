// Stand-in for the app's utility library class android.utils.code.util.UriUtils; hands on to com.blankj.utilcode.util.UriUtils
// (content URIs through blankj's FileProvider, authority "<package>.utilcode.fileprovider", which the manifest must declare).
package android.utils.code.util;

import android.net.Uri;

import java.io.File;

public final class UriUtils {
    private UriUtils() {}

    public static Uri file2Uri(File file) { return com.blankj.utilcode.util.UriUtils.file2Uri(file); }
}
