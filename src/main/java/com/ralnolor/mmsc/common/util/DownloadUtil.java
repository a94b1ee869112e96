package com.ralnolor.mmsc.common.util;

import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * Helpers for downloaded files.
 */
public class DownloadUtil {

    private DownloadUtil() {
    }

    /**
     * The file name a URL points at: the last path segment, without query or fragment, URL-decoded,
     * with characters that file systems refuse replaced by "_". For example
     * "https://host/img/b.jpg?x=1" gives "b.jpg". A URL with no name gives the current time in
     * milliseconds.
     */
    public static String getFileName(String url) {
        String name = "";
        if (!TextUtils.isEmpty(url)) {
            String path = url;
            int cut = path.indexOf('#');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            cut = path.indexOf('?');
            if (cut >= 0) {
                path = path.substring(0, cut);
            }
            int scheme = path.indexOf("://");
            int start = scheme >= 0 ? scheme + 3 : 0;
            int slash = path.lastIndexOf('/');
            if (slash >= start) {
                name = path.substring(slash + 1);
            } else {
                // A URL with only a host ("https://host") has no file name; a bare name is one.
                name = scheme >= 0 ? "" : path;
            }
            try {
                // In a path "+" is itself, not an encoded space as in a form.
                name = URLDecoder.decode(name.replace("+", "%2B"), "UTF-8");
            } catch (Exception ignored) {
            }
            name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        }
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(System.currentTimeMillis());
        }
        return name;
    }
}
