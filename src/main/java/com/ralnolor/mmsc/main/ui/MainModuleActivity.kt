/*
 * Hosts one fragment chosen by the "clazzName" extra. The companion starters put a fragment's
 * simple class name in the intent, and initView compares it with SettingFragment and
 * NextWebFragment and adds the matching one into the base content container. Any other name leaves
 * the container empty.
 */
package com.ralnolor.mmsc.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.utils.code.util.FragmentUtils

import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.main.databinding.MainModuleActivityBinding
import com.ralnolor.mmsc.main.ui.about.SettingFragment

class MainModuleActivity : BaseBindingActivity<MainModuleActivityBinding>() {
    companion object {
        fun start(context: Context, clazzName: String?) {
            // A null or empty name returns without starting anything.
            if (TextUtils.isEmpty(clazzName)) {
                return
            }
            val starter = Intent(context, MainModuleActivity::class.java)
            starter.putExtra("clazzName", clazzName)
            context.startActivity(starter)
        }


        /**
         * The url extra goes in the intent for NextWebFragment; nothing checks it for emptiness,
         * so a null url still starts the activity.
         */
        fun startNextUrl(context: Context, url: String?) {
            val starter = Intent(context, MainModuleActivity::class.java)
            starter.putExtra("clazzName", NextWebFragment::class.simpleName)
            starter.putExtra("url", url)
            context.startActivity(starter)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val clazzName = intent.getStringExtra("clazzName")
        // The match is on the simple class name, so the starters and this check must keep using
        // the same class references.
        if (clazzName == SettingFragment::class.simpleName) {
            FragmentUtils.add(
                supportFragmentManager,
                SettingFragment(),
                binding.baseContent.id
            )
        } else if (clazzName == NextWebFragment::class.simpleName) {
            FragmentUtils.add(
                supportFragmentManager,
                NextWebFragment(),
                binding.baseContent.id
            )
        }
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
