/*
 * Extends BaseApp's init so that, after the base setup, the toast and MMKV utility singletons are
 * set up, with this application passed to MMKVUtil.
 */
package com.ralnolor.mmsc

import android.utils.code.util.MMKVUtil
import android.utils.code.util.ToastUtil

import com.ralnolor.mmsc.common.base.BaseApp

class MyApplication : BaseApp() {

    protected override fun init() {
        super.init()
        initTool()
    }

    private fun initTool() {
        ToastUtil.getInstance().show(0)
        MMKVUtil.getInstance(this)
    }

}
