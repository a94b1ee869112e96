/*
 * Shows a web page from the hosting activity's "url" extra inside a YouzanWebView, with a toolbar
 * share button, and swaps it for a not-logged-in panel based on login state. Login LiveData, the
 * WX-back LiveData and the web view's own callbacks all toggle the same two views. File-chooser
 * requests leave through startChooserFile and come back through onActivityResult. The lifecycle
 * overrides keep the web view paused, resumed and destroyed in step with the fragment.
 */
package com.ralnolor.mmsc.main.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralnolor.mmsc.common.aservice.ILoginUIService
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingFragment
import com.ralnolor.mmsc.common.data.entity.UserInfo
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.aimpl.wxServiceManager
import com.ralnolor.mmsc.main.databinding.MainHomeFragmentBinding
import com.ralnolor.mmsc.main.databinding.MainNextWebToolbarBinding
import com.ralnolor.mmsc.main.widget.YouzanWebView
import com.ralnolor.mmsc.res.widget.toolbar.addRightView
import com.ralnolor.mmsc.res.widget.toolbar.setToolbar

class NextWebFragment : BaseBindingFragment<MainHomeFragmentBinding>() {

    override fun initView() {
        binding.toolbar.setToolbar(requireActivity() as AppCompatActivity, "", true, true, false, false, 0, true, true, false, R.color.res_color_white)
        binding.toolbar.addRightView(topBinding.root)
        // The hosting activity's intent must carry a "url" string extra; without it the !! throws
        // when the view is built.
        binding.view.loadUrl(requireActivity().intent.getStringExtra("url")!!)
    }

    override fun initData() {
        // Any emission from this LiveData reloads the current page, whatever value it carries.
        wxServiceManager.getWxBackLiveData().observe(this) {
            binding.view.reload()
        }
        // The web view gets the new user info first; visibility then follows isLogin, not whether
        // info is null.
        LoginServiceManager.getInstance().userInfoLiveData.observe(this) { info: UserInfo? ->
            binding.view.upUserToken(info)
            if (LoginServiceManager.getInstance().isLogin) {
                binding.notLogin.visibility = View.GONE
                binding.view.visibility = View.VISIBLE
            } else {
                binding.notLogin.visibility = View.VISIBLE
                binding.view.visibility = View.GONE
            }
        }
        // Only LOGIN and LOGOUT change visibility; any other state leaves the current panel as it
        // is.
        LoginServiceManager.getInstance().userInfoState().observe(this) {
            when (it) {
                ILoginUIService.UserInfoState.LOGOUT -> {
                    binding.notLogin.visibility = View.VISIBLE
                    binding.view.visibility = View.GONE
                }
                ILoginUIService.UserInfoState.LOGIN -> {
                    binding.notLogin.visibility = View.GONE
                    binding.view.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    override fun initListener() {
        topBinding.btShare.setOnClickListener {
            binding.view.sharePage()
        }
        // These callbacks are how the page drives the fragment: title text, the login panel, file
        // picking and closing the activity.
        binding.view.setOnWebListener(object : YouzanWebView.OnWebListener {
            override fun setTitle(title: String) {
                binding.toolbar.centerTitle.text = title
            }

            // Only swaps to the not-logged-in panel; no login screen is launched from here.
            override fun startLogin() {
                binding.notLogin.visibility = View.VISIBLE
                binding.view.visibility = View.GONE
            }

            // Started from the fragment so the result arrives in this fragment's onActivityResult
            // below.
            override fun startChooserFile(intent: Intent, requestCode: Int) {
                startActivityForResult(intent, requestCode)
            }

            override fun payFinished() {
                requireActivity().finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the web view, with the same requestCode it passed to
        // startChooserFile.
        when (resultCode) {
            Activity.RESULT_OK -> {
                binding.view.receiveFile(requestCode, data)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        binding.view.onResume()
        // WebView timers are process-wide, so resuming here also resumes them for any other
        // WebView.
        binding.view.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        binding.view.onPause()
        binding.view.pauseTimers()
    }


    override fun onDestroyView() {
        // Destroyed before super so the binding is still reachable.
        binding.view.destroy()
        super.onDestroyView()
    }

    companion object {
        fun getInstance(): Fragment {
            return NextWebFragment()
        }
    }

    /**
     * Inflated on first use, which is the addRightView call in initView, so the fragment must
     * already have a context.
     */
    private val topBinding: MainNextWebToolbarBinding by lazy {
        return@lazy MainNextWebToolbarBinding.inflate(LayoutInflater.from(requireContext()))
    }

}
