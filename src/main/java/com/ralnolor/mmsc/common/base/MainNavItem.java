/*
 * Holds one navigation entry: an id, the fragment it shows, a string resource for its title and
 * two drawable resources. It exposes these to the tab widget through TabEntity.
 */
package com.ralnolor.mmsc.common.base;

import android.utils.code.util.StringUtils;

import androidx.fragment.app.Fragment;

import com.ralnolor.mmsc.res.widget.tablayout.TabEntity;

public class MainNavItem implements TabEntity {

    public int id;
    public Fragment fragment;
    public int title;
    public int icon;
    public int unIcon;

    public MainNavItem(int id, Fragment fragment, int title, int icon, int unIcon) {
        this.id = id;
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
        this.unIcon = unIcon;
    }

    @Override
    public String getTabTitle() {
        // title is a string resource id, and it is turned into text each time this is called.
        return StringUtils.getString(title);
    }

    @Override
    public int getTabSelectedIcon() {
        return icon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unIcon;
    }

    /**
     * The given title is ignored, so getTabTitle keeps returning the resource text.
     */
    @Override
    public void setTabTitle(String title) {

    }
}
