/*
 * Decides what the launch screen does. If a main activity is already recorded, it opens
 * MainActivity, forwards any push URL and closes. Otherwise, on first launch it runs
 * DialogActivity, then DialogCancelActivity if that is cancelled; a second cancel finishes every
 * activity. Accepting either dialog, or any later launch, adds SplashFragment. Back presses are
 * swallowed and finishing skips the exit animation.
 */
package com.ralnolor.mmsc.main.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.utils.code.util.ActivityUtils
import android.utils.code.util.FragmentUtils
import android.utils.code.util.LogcatUtil
import android.utils.code.util.MMKVUtil
import android.view.KeyEvent
import androidx.activity.result.contract.ActivityResultContracts
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager
import com.ralnolor.mmsc.common.aservice.manager.MainServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.databinding.AppSplashActivityBinding

class SplashActivity : BaseBindingActivity<AppSplashActivityBinding>() {

    /**
     * Both launchers are registered as field initializers, because registerForActivityResult must
     * run before the activity is started.
     */
    private val dialogActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            LogcatUtil.d("init")
            showFragment()
        } else if (it.resultCode == RESULT_CANCELED) {
            LogcatUtil.d("取消")
            dialogCancelActivity.launch(
                Intent(
                    mContext, DialogCancelActivity::class.java
                )
            )
        }

    }

    private val dialogCancelActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            LogcatUtil.d("init")
            showFragment()
        } else if (it.resultCode == RESULT_CANCELED) {
            LogcatUtil.d("取消")
            // Cancelling both dialogs closes the whole app, not just this screen.
            ActivityUtils.finishAllActivities()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        if (AppServiceManager.getInstance().mainActivity != null) {
            startActivity(Intent(this, MainActivity::class.java))
            startPush()
            finish()
        } else {
            // SplashViewModel clears this flag when SplashFragment first creates it, so until a
            // launch reaches the fragment, the dialog shows again.
            val first = MMKVUtil.decodeBoolean("IS_FIRST", true)
            if (first) {
                dialogActivity.launch(
                    Intent(
                        mContext, DialogActivity::class.java
                    )
                )
            } else {
                showFragment()
            }

        }
    }

    /**
     * Called here and from SplashFragment. A non-empty "webUrl" extra opens that page through
     * MainServiceManager, and any exception is ignored.
     */
    fun startPush() {
        try {
            val extras = intent.extras
            if (extras != null) {
                val url = extras.getString("webUrl")
                if (!TextUtils.isEmpty(url)) {
                    MainServiceManager.getInstance().startNextWeb(url)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun initData() {
    }

    override fun initListener() {

    }

    private fun showFragment() {
        FragmentUtils.add(
            supportFragmentManager,
            SplashFragment.getInstance(),
            binding.splashContainer.id
        )
    }


    override fun finish() {
        super.finish()
        // Called after super.finish so the zero animations replace the default exit transition.
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming BACK keeps the user on the splash flow until it finishes itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun useArouterInject(): Boolean {
        return true
    }

}
