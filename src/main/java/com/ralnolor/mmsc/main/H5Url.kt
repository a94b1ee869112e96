package com.ralnolor.mmsc.main

import android.utils.code.util.LogcatUtil
import com.ralnolor.mmsc.common.app.Config

object H5Url {
    /**
     * 有赞首页
     */
    fun getHomeUrl(): String {
        //域名
        // With DEBUG_KDT, the host is built from getYouZanShopId(). Otherwise a fixed host is
        // used.
        val urls = if (Config.DEBUG_KDT) {
            "https://shop${Config.getYouZanShopId()}.youzan.com/v2/showcase/homepage?alias=YOUR_DEBUG_HOME_ALIAS"
        } else {//正式
            "https://shopYOUR_SHOP_ID.m.youzan.com/v2/showcase/homepage?alias=YOUR_HOME_ALIAS"
        }
        LogcatUtil.d("home:$urls")
        return urls
    }

    /**
     * 有赞购物车
     */
    fun getShoppingCart(): String {
        //域名
        val shoppingCartUrls = if (Config.DEBUG_KDT) {
            "https://shop${Config.getYouZanShopId()}.youzan.com/wsctrade/cart?kdt_id="
        } else {//正式
            "https://shopYOUR_SHOP_ID.youzan.com/wsctrade/cart?kdt_id="
        }
        LogcatUtil.d("shop:$shoppingCartUrls")
        // The kdt id is appended after "kdt_id=", so the logged URL lacks it.
        return shoppingCartUrls + Config.getYouZanKdtId()
    }

    /**
     * 有赞个人中心
     */
    fun getMineUrl(): String {
        //域名
        // Both branches yield the same URL.
        val mineUrls = if (Config.DEBUG_KDT) {
            "https://h5.youzan.com/wscuser/membercenter?kdt_id="
        } else {//正式
            "https://h5.youzan.com/wscuser/membercenter?kdt_id="
        }
        LogcatUtil.d("mine:$mineUrls")
        return mineUrls +Config.getYouZanKdtId()
    }
}
