/*
 * Reads the IS_FIRST flag once, defaulting to true, then stores false, so later instances see
 * false; isFirst() exposes the value read.
 */
package com.ralnolor.mmsc.main.ui

import android.utils.code.util.MMKVUtil
import androidx.lifecycle.MutableLiveData
import com.ralnolor.mmsc.common.base.viewmodel.BaseViewModel

class SplashViewModel : BaseViewModel() {
    private val isFirst = MutableLiveData<Boolean>()

    init {
        isFirst.value = MMKVUtil.decodeBoolean("IS_FIRST", true)
        MMKVUtil.encode("IS_FIRST", false)
    }

    fun isFirst(): MutableLiveData<Boolean> {
        return isFirst
    }


}
