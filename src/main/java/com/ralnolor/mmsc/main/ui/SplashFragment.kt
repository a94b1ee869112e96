/*
 * Starts app setup once the shared SplashViewModel emits, then opens MainActivity 1500 ms after
 * setup calls back. It also forwards the push URL through SplashActivity and closes the splash.
 * isStartMain makes sure only one launch is queued.
 */
package com.ralnolor.mmsc.main.ui

import android.utils.code.util.LogcatUtil
import android.utils.code.util.Utils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingFragment
import com.ralnolor.mmsc.databinding.AppSplashFragmentBinding
import com.ralnolor.mmsc.main.holder.InitHolder

class SplashFragment : BaseBindingFragment<AppSplashFragmentBinding>() {

    override fun initView() {
        LogcatUtil.d("initData")
    }

    override fun initData() {
        LogcatUtil.d("initData")
        // Any emitted value, true or false, starts setup.
        splashViewModel.isFirst().observe(this) {
            init()
        }
    }

    private fun init() {
        InitHolder.getInstance().init(Utils.getApp(),"channel"){
            // Posting to the view runs startMain on the main thread, after pending view work.
            binding.splashContainer.post {
                startMain(1500)
            }
        }
    }

    private var isStartMain = false

    private val startMainRunnable = Runnable {
        MainActivity.action(requireContext())
        (requireActivity() as SplashActivity).startPush()
        requireActivity().finish()
    }

    private fun startMain(delayMillis: Long) {
        // A second call is ignored, so repeated setup callbacks cannot open MainActivity twice.
        if (isStartMain) return
        isStartMain = true
        weakHandler.removeCallbacks(startMainRunnable)
        weakHandler.postDelayed(startMainRunnable, delayMillis)
    }

    private val splashViewModel by activityViewModels<SplashViewModel>()

    override fun initListener() {
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    companion object {
        fun getInstance(): Fragment {
            return SplashFragment()
        }
    }
}
