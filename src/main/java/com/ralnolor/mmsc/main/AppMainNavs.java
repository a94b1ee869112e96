/*
 * Supplies the main screen's bottom navigation as a list of three items: home, shopping cart and
 * mine. Each item pairs a menu id with a fragment, a title string and two mipmap icons (checked
 * and normal), and the list order follows the order of the add calls.
 */
package com.ralnolor.mmsc.main;

import com.ralnolor.mmsc.common.base.MainNavItem;
import com.ralnolor.mmsc.common.base.MainNavsAble;
import com.ralnolor.mmsc.main.ui.home.HomeFragment;
import com.ralnolor.mmsc.main.ui.home.MineFragment;
import com.ralnolor.mmsc.main.ui.home.ShoppingCartFragment;

import java.util.ArrayList;
import java.util.List;

/**

 * 功能介绍：主页底部导航

 */
public class AppMainNavs implements MainNavsAble {
    @Override
    public List<MainNavItem> getNavs() {
        // A new list is built on each call, and each fragment comes from its class's
        // Companion.getInstance().
        List<MainNavItem> list = new ArrayList<>();
        list.add(new MainNavItem(R.id.navigation_home, HomeFragment.Companion.getInstance(), R.string.main_home, R.mipmap.icon_tab_home_check_img, R.mipmap.icon_tab_home_nomal_img));
        list.add(new MainNavItem(R.id.navigation_shopping_cart, ShoppingCartFragment.Companion.getInstance(), R.string.main_shopping_cart, R.mipmap.icon_tab_shop_cart_check_img, R.mipmap.icon_tab_shop_cart_nomal_img));
        list.add(new MainNavItem(R.id.navigation_mine, MineFragment.Companion.getInstance(), R.string.main_mine, R.mipmap.icon_tab_mine_check_img, R.mipmap.icon_tab_mine_nomal_img));
        return list;
    }
}
