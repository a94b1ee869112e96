/*
 * Shows the "mine" H5 page in a web view, with a not-logged-in panel that replaces it whenever
 * isLogin() or the login-state stream says the user is logged out. A settings button is inflated
 * into the toolbar. Its clicks go through the base class's click handling into onClick, which
 * opens SettingFragment through MainModuleActivity. File-chooser requests from the page go out
 * through startActivityForResult and come back through receiveFile. The lifecycle overrides pass
 * resume and pause on to the web view and destroy it when the view goes away.
 */
package com.ralnolor.mmsc.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralnolor.mmsc.common.aservice.ILoginUIService
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingFragment
import com.ralnolor.mmsc.main.H5Url
import com.ralnolor.mmsc.main.databinding.MainMineFragmentBinding
import com.ralnolor.mmsc.main.databinding.MainMineToolbarBinding
import com.ralnolor.mmsc.main.ui.MainModuleActivity
import com.ralnolor.mmsc.main.ui.about.SettingFragment
import com.ralnolor.mmsc.main.widget.YouzanWebView
import com.ralnolor.mmsc.res.widget.toolbar.addRightView
import com.ralnolor.mmsc.res.widget.toolbar.setToolbar

class MineFragment : BaseBindingFragment<MainMineFragmentBinding>() {

    private val topBinding by lazy {
        MainMineToolbarBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initView() {
        binding.toolbar.setToolbar(requireActivity() as AppCompatActivity, "我的", isShowBackIcon = true)
        // This is the first access to the lazy topBinding, so the settings button is inflated here
        // and placed at the toolbar's right side.
        binding.toolbar.addRightView(topBinding.root)

        binding.view.loadUrl(H5Url.getMineUrl())
    }

    override fun initData() {

        // The token is pushed on every emission, but visibility follows isLogin() rather than the
        // emitted value. An emission that arrives while logged out therefore keeps the panel in
        // front.
        LoginServiceManager.getInstance().userInfoLiveData.observe(this) {
            binding.view.upUserToken(it)
            if (LoginServiceManager.getInstance().isLogin()) {
                binding.notLogin.visibility = View.GONE
                binding.view.visibility = View.VISIBLE
            } else {
                binding.notLogin.visibility = View.VISIBLE
                binding.view.visibility = View.GONE
            }
        }

        // The scroll reset runs for every state, not only for LOGIN and LOGOUT. Unlike the home
        // page, LOGOUT here does not reload the URL; it only hides the page behind the panel.
        LoginServiceManager.getInstance().userInfoState().observe(this) {
            binding.view.scrollTo(0, 0)
            when (it) {
                ILoginUIService.UserInfoState.LOGIN -> {
                    binding.notLogin.visibility = View.GONE
                    binding.view.visibility = View.VISIBLE
                }
                ILoginUIService.UserInfoState.LOGOUT -> {
                    binding.notLogin.visibility = View.VISIBLE
                    binding.view.visibility = View.GONE
                }
                else -> {}
            }

        }
        // Sets the starting visibility right away from isLogin(). The LiveData observers only
        // deliver once the lifecycle is active, so without this the wrong view could show until
        // then.
        if (LoginServiceManager.getInstance().isLogin()) {
            binding.notLogin.visibility = View.GONE
            binding.view.visibility = View.VISIBLE
        } else {
            binding.notLogin.visibility = View.VISIBLE
            binding.view.visibility = View.GONE
        }
    }

    override fun initListener() {
        // Passing this sends the click to onClick below, which picks the action by comparing the
        // clicked view.
        topBinding.btSetting.setOnClickListener(this)
        binding.view.setOnWebListener(object : YouzanWebView.OnWebListener {
            override fun setTitle(title: String) {

            }

            // The panel stays in front until a user-info emission while logged in, or a LOGIN
            // state, shows the page again.
            override fun startLogin() {
                binding.notLogin.visibility = View.VISIBLE
                binding.view.visibility = View.GONE
            }

            override fun payFinished() {

            }

            override fun startChooserFile(intent: Intent, requestCode: Int) {
                startActivityForResult(intent, requestCode)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach the page; a cancelled pick is dropped.
        if (resultCode == Activity.RESULT_OK) {
            binding.view.receiveFile(requestCode, data)
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        super.onItemClick(adapter, view, position)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // View does not override equals, so this matches only the exact btSetting instance
        // inflated in topBinding.
        when (view) {
            topBinding.btSetting -> {
                MainModuleActivity.start(requireContext(), SettingFragment::class.simpleName)
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Each call builds a new fragment with no arguments bundle.
         */
        fun getInstance(): Fragment {
            return MineFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.view.onResume()
        binding.view.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        binding.view.onPause()
        binding.view.pauseTimers()
    }

    override fun onDestroyView() {
        // Destroyed before super runs, so the web view is released ahead of the base class
        // teardown.
        binding.view.destroy()
        super.onDestroyView()
    }
}
