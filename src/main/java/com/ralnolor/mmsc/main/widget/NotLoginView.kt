/*
 * Shows the signed-out state of a screen: it inflates its own layout as a child of this
 * RelativeLayout, and its login button starts login through the shared login service.
 */
package com.ralnolor.mmsc.main.widget

import android.content.Context
import android.util.AttributeSet
import android.utils.code.util.ActivityUtils
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.main.databinding.MainMineNotLoginBinding

class NotLoginView : RelativeLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    private fun init() {
        val binding = MainMineNotLoginBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btLogin.setOnClickListener {
            // Login is started from whichever activity is on top, not from this view's own
            // context.
            LoginServiceManager.getInstance()
                .userLogin(ActivityUtils.getTopActivity())
        }
    }
}
