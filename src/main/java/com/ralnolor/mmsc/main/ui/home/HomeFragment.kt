/*
 * Hosts a web view that loads the home H5 page and switches it with a not-logged-in panel
 * according to the login state held by LoginServiceManager. initView loads the page, and initData
 * subscribes to the user-info and login-state streams. initListener wires the page's callbacks: a
 * login request from the page hides it behind the panel, and a file-chooser request goes out
 * through startActivityForResult and comes back through receiveFile. The lifecycle overrides pass
 * resume and pause on to the web view and destroy it when the view is torn down.
 */
package com.ralnolor.mmsc.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ralnolor.mmsc.common.aservice.ILoginUIService
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingFragment
import com.ralnolor.mmsc.main.H5Url
import com.ralnolor.mmsc.main.databinding.MainHomeFragmentBinding
import com.ralnolor.mmsc.main.databinding.MainMineToolbarBinding
import com.ralnolor.mmsc.main.widget.YouzanWebView
import com.ralnolor.mmsc.res.widget.toolbar.setToolbar

class HomeFragment : BaseBindingFragment<MainHomeFragmentBinding>() {

    /**
     * Inflated on first access, which needs an attached context because of requireContext; here
     * that first access happens in initListener.
     */
    private val topBinding by lazy {
        MainMineToolbarBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun initView() {
        binding.toolbar.setToolbar(
            requireActivity() as AppCompatActivity,
            "首页",
            isShowBackIcon = true,
            isDarkTitleColor = true,
            isDarkIcon = true,
            bgColor = com.ralnolor.mmsc.main.R.color.res_color_white
        )
        binding.view.loadUrl(H5Url.getHomeUrl())
    }

    override fun initData() {

        // Each user-info emission pushes the token into the page and reveals the web view, without
        // checking whether the user is actually logged in.
        LoginServiceManager.getInstance().userInfoLiveData.observe(this) {
            binding.view.upUserToken(it)
            binding.notLogin.visibility = View.GONE
            binding.view.visibility = View.VISIBLE
        }

        // LOGIN scrolls back to the top and shows the page. LOGOUT only reloads the home URL and
        // leaves visibility as it is. Any other state is ignored.
        LoginServiceManager.getInstance().userInfoState().observe(this) {
            when (it) {
                ILoginUIService.UserInfoState.LOGIN -> {
                    binding.view.scrollTo(0, 0)
                    binding.notLogin.visibility = View.GONE
                    binding.view.visibility = View.VISIBLE

                }
                ILoginUIService.UserInfoState.LOGOUT -> {
                    binding.view.loadUrl(H5Url.getHomeUrl())
                }
                else -> {}
            }
        }
    }

    override fun initListener() {
        topBinding.btSetting.setOnClickListener {
        }

        binding.view.setOnWebListener(object : YouzanWebView.OnWebListener {
            override fun setTitle(title: String) {

            }

            // The panel stays in front until a later user-info or LOGIN emission switches the web
            // view back.
            override fun startLogin() {
                binding.notLogin.visibility = View.VISIBLE
                binding.view.visibility = View.GONE
            }

            override fun payFinished() {

            }

            override fun startChooserFile(intent: Intent, requestCode: Int) {
                // The request code goes through unchanged, so onActivityResult can hand it back to
                // receiveFile.
                startActivityForResult(intent, requestCode)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is not forwarded, so the page is not told about it.
        if (resultCode == Activity.RESULT_OK) {
            binding.view.receiveFile(requestCode, data)
        }
    }

    companion object {
        fun getInstance(): Fragment {
            return HomeFragment()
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
        // Called before super, so the web view is released before the base class runs its own
        // teardown.
        binding.view.destroy()
        super.onDestroyView()
    }
}
