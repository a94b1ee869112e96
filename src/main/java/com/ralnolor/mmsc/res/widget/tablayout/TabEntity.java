/*
 * Supplies a tab's title and its selected and unselected icon resources, and lets the title be
 * changed.
 */
package com.ralnolor.mmsc.res.widget.tablayout;

public interface TabEntity {
    String getTabTitle();
    int getTabSelectedIcon();
    int getTabUnselectedIcon();

    void setTabTitle(String title);
}
