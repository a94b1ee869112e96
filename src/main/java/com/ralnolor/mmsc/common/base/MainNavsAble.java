/*
 * Lets an implementer supply its list of MainNavItem navigation entries.
 */
package com.ralnolor.mmsc.common.base;

import java.util.List;

public interface MainNavsAble {

    List<MainNavItem> getNavs();
}
