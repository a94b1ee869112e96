package com.ralnolor.mmsc.common.base;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation by width: sizes given in pt scale with the screen width, so a layout designed
 * for a given width fills every screen the same way. dp and sp are left as they are.
 */
public final class AdaptScreenUtils {

    private AdaptScreenUtils() {
    }

    /**
     * Sets xdpi so that designWidth pt span the screen's width (1pt = xdpi / 72 px); for example
     * with designWidth 375 on a 1080 px wide screen, 1pt becomes 2.88 px. Returns the same
     * resources.
     */
    public static Resources adaptWidth(Resources resources, int designWidth) {
        if (resources == null || designWidth <= 0) {
            return resources;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.xdpi = (dm.widthPixels * 72f) / designWidth;
        return resources;
    }
}
