package com.ralnolor.mmsc.common.base;

import android.content.res.Resources;

/**
 * Screen adaptation by width, from utilcodex's AdaptScreenUtils: sizes given in pt scale with the
 * screen width.
 */
public final class AdaptScreenUtils {

    private AdaptScreenUtils() {
    }

    public static Resources adaptWidth(Resources resources, int designWidth) {
        return com.blankj.utilcode.util.AdaptScreenUtils.adaptWidth(resources, designWidth);
    }
}
