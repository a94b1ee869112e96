/*
 * Hosts the phone-login fragment in a single container, and action starts the activity from any
 * context.
 */
package com.ralnolor.mmsc.main.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.utils.code.util.FragmentUtils
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.main.databinding.LoginUiPhoneLoginActivityBinding

class UserPhoneLoginActivity : BaseBindingActivity<LoginUiPhoneLoginActivityBinding>() {

    companion object {
        fun action(context: Context) {
            val intent = Intent(context, UserPhoneLoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        // Clears every fragment first, so fragments the manager restored are not stacked under the
        // newly added one.
        FragmentUtils.removeAll(supportFragmentManager)
        FragmentUtils.add(supportFragmentManager,
                UserPhoneLoginFragment.getInstance(),
                binding.userPhoneLoginFragment.id)
    }

    override fun initListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {}
}
