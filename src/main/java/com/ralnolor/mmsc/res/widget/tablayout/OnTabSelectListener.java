/*
 * Base callback class for tab selection whose methods all do nothing by default. onInterruptSelect
 * returns false, so no selection is blocked unless a subclass overrides it.
 */
package com.ralnolor.mmsc.res.widget.tablayout;

import android.view.View;

public abstract class OnTabSelectListener {

    /**
     * 选中状态
     */
    public void onTabSelect(View v, int position, int prePosition) {
    }

    /**
     * 复选状态
     */
    public void onTabReselect(View v, int position) {
    }

    /**
     * 是否拦截选中状态
     */
    public boolean onInterruptSelect(View v, int position) {
        return false;
    }
}
