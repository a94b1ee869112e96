/*
 * Holds the data for one list row. Its text can be a string or a resource id, and it also carries
 * left and right icon ids or a right-icon URI, a date, a size, two checked flags and a type. It is
 * filled through many overloaded constructors and through setters that return this, so calls can
 * be chained. It is Serializable, but icon is transient, so it comes back null after
 * deserialization.
 */
package com.ralnolor.mmsc.main.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

/**
 * 功能介绍：列表item的实体类
 */

public class LayoutElementParcelable implements Serializable {

    /**
     * Stays 0 unless set by setId or by one of the two constructors whose first argument is the
     * id.
     */
    public int id;
    /**
     * Stays 0 when the title is given as a String in title, as in the String constructors.
     */
    public int titleId;
    public String title;
    public int descId;
    public String desc;
    /**
     * Set only by the (String, String, int) constructor or by setRightDesc.
     */
    public String rightDesc;
    public int leftIcon;
    public int rightIcon;
    public String rightIconUri;
    /**
     * Drawable does not implement Serializable, so transient keeps it out of serialization.
     */
    public transient Drawable icon;
    public long date;
    public long longSize;
    /**
     * The (String, String, String) constructor also stores its value argument here, and its time
     * argument in capabilities.
     */
    public String level;
    public String capabilities;
    /**
     * Unlike most fields it is private, so it can be read or changed only through getType and
     * setType.
     */
    private int type;


    /**
     * The public field and the isChecked()/setChecked pair read and write the same value.
     */
    public boolean isChecked; //是否选中

    /**
     * No constructor sets this flag, so it changes only through setWxChecked and stays apart from
     * isChecked.
     */
    private boolean isWxChecked; //是否选中

    public boolean isChecked() {
        return isChecked;
    }

    public Drawable getIcon() {
        return icon;
    }

    public LayoutElementParcelable setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public int getId() {
        return id;
    }

    public LayoutElementParcelable setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LayoutElementParcelable setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public LayoutElementParcelable setDesc(String desc) {
        this.desc = desc;
        return this;

    }

    public String getRightDesc() {
        return rightDesc;
    }

    public LayoutElementParcelable setRightDesc(String rightDesc) {
        this.rightDesc = rightDesc;
        return this;
    }

    public int getTitleId() {
        return titleId;
    }

    public LayoutElementParcelable setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public int getDescId() {
        return descId;
    }

    public LayoutElementParcelable setDescId(int descId) {
        this.descId = descId;
        return this;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public LayoutElementParcelable setLeftIcon(int leftIcon) {
        this.leftIcon = leftIcon;
        return this;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public LayoutElementParcelable setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
        return this;
    }

    public LayoutElementParcelable setRightIconUri(String uri) {
        this.rightIconUri = uri;
        return this;
    }

    public String getRightIconUri() {
        return rightIconUri;
    }

    public long getDate() {
        return date;
    }

    public LayoutElementParcelable setDate(long date) {
        this.date = date;
        return this;
    }

    public long getLongSize() {
        return longSize;
    }

    public boolean isWxChecked() {
        return isWxChecked;
    }

    public LayoutElementParcelable setLongSize(long longSize) {
        this.longSize = longSize;
        return this;
    }

    public LayoutElementParcelable setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public LayoutElementParcelable setWxChecked(boolean wxChecked) {
        isWxChecked = wxChecked;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public LayoutElementParcelable setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public LayoutElementParcelable setCapabilities(String capabilities) {
        this.capabilities = capabilities;
        return this;
    }

    /**
     * Sets a string title, with rightDesc and a left icon; all id fields stay 0.
     */
    public LayoutElementParcelable(String title, String rightDesc, int leftIcon) {
        this.title = title;
        this.rightDesc = rightDesc;
        this.leftIcon = leftIcon;
    }

    public LayoutElementParcelable(int titleId, int descId, int leftIcon, int rightIcon) {
        this.titleId = titleId;
        this.descId = descId;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /**
     * Same as the four-int constructor, but with the row id added as the first argument.
     */
    public LayoutElementParcelable(int id, int titleId, int descId, int leftIcon, int rightIcon) {
        this.id = id;
        this.titleId = titleId;
        this.descId = descId;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /**
     * The String argument is stored in desc. descId stays 0.
     */
    public LayoutElementParcelable(int id, int titleId, String desc, int leftIcon, int rightIcon) {
        this.id = id;
        this.titleId = titleId;
        this.desc = desc;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /**
     * With two ints the second one is rightIcon, while in the three-int constructor the second one
     * is leftIcon.
     */
    public LayoutElementParcelable(int titleId, int rightIcon) {
        this.titleId = titleId;
        this.rightIcon = rightIcon;
    }

    /**
     * The argument order differs from (int, String): here the icon comes before desc.
     */
    public LayoutElementParcelable(int titleId, int rightIcon, String desc) {
        this.titleId = titleId;
        this.rightIcon = rightIcon;
        this.desc = desc;
    }

    /**
     * Sets isChecked only. isWxChecked is untouched.
     */
    public LayoutElementParcelable(int titleId, int rightIcon, boolean isChecked) {
        this.titleId = titleId;
        this.rightIcon = rightIcon;
        this.isChecked = isChecked;
    }

    public LayoutElementParcelable(int titleId, int leftIcon, int rightIcon, boolean isChecked) {
        this.titleId = titleId;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.isChecked = isChecked;
    }

    /**
     * Example: (a, b, c) gives titleId=a, leftIcon=b, rightIcon=c, while (a, b) gives titleId=a,
     * rightIcon=b.
     */
    public LayoutElementParcelable(int titleId, int leftIcon, int rightIcon) {
        this.titleId = titleId;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /**
     * Leaves every field at its default, for use with chained setters such as new
     * LayoutElementParcelable().setId(3).setTitle("A").
     */
    public LayoutElementParcelable() {
    }

    public int getType() {
        return type;
    }

    public LayoutElementParcelable setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * An int argument selects this overload and fills titleId, while a String argument selects the
     * next one and fills title.
     */
    public LayoutElementParcelable(int resId) {
        titleId = resId;
    }

    public LayoutElementParcelable(String text) {
        title = text;
    }

    /**
     * The value and time arguments go into level and capabilities.
     */
    public LayoutElementParcelable(String title, String value, String time) {
        this.title=title;
        this.level = value;
        this.capabilities = time;
    }

    /**
     * The int is stored in titleId, not descId.
     */
    public LayoutElementParcelable(int titleId,String desc) {
        this.titleId = titleId;
        this.desc = desc;
    }

    /**
     * Child rows. No constructor sets this list, so it is null until it is assigned.
     */
    public List<LayoutElementParcelable> list;
}
