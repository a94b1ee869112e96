/*
 * Shows the shopping-cart web page in a web view and keeps it in step with the login state and the
 * fragment lifecycle. initView loads the page and sets keepPageOnResume, so the first resume does
 * not reload it; later resumes do. Login observers pass user info to the page and swap it with the
 * not-logged-in view, and a logout reloads the page. Page callbacks can hide the page behind that
 * view, or open a file chooser whose result onActivityResult hands back to the page. The web view
 * and its timers pause and resume with the fragment.
 */
package com.ralnolor.mmsc.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralnolor.mmsc.common.aservice.ILoginUIService
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingFragment
import com.ralnolor.mmsc.main.H5Url
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.databinding.MainHomeFragmentBinding
import com.ralnolor.mmsc.main.widget.YouzanWebView
import com.ralnolor.mmsc.res.widget.toolbar.setToolbar

class ShoppingCartFragment : BaseBindingFragment<MainHomeFragmentBinding>() {

    /**
     * Set when the page needs no reload at the next resume: it was just loaded, or the file
     * chooser is open and its pick goes to the page as it is.
     */
    private var keepPageOnResume = false

    companion object {
        fun getInstance(): Fragment {
            return ShoppingCartFragment()
        }
    }

    override fun initView() {
        binding.toolbar.setToolbar(requireActivity() as AppCompatActivity,
                "购物车",
                false, true, false, false, 0, true, true, false,
                R.color.res_color_white)
        binding.view.loadUrl(H5Url.getShoppingCart())
        // Makes the next onResume skip its reload, so the page that was just loaded is not loaded
        // a second time.
        keepPageOnResume = true
    }

    override fun initData() {
        // Each user-info value is handed to the page with upUserToken, and the web view is shown
        // in place of the not-logged-in view.
        LoginServiceManager.getInstance().userInfoLiveData.observe(this) {
            binding.view.upUserToken(it)
            binding.notLogin.visibility = View.GONE
            binding.view.visibility = View.VISIBLE
        }
        LoginServiceManager.getInstance().userInfoState().observe(this) {
            // LOGIN scrolls back to the top and shows the page again. LOGOUT only reloads the cart
            // URL and leaves visibility as it was. Any other state is ignored.
            when (it) {
                ILoginUIService.UserInfoState.LOGIN -> {
                    binding.view.scrollTo(0, 0)
                    binding.notLogin.visibility = View.GONE
                    binding.view.visibility = View.VISIBLE
                }
                ILoginUIService.UserInfoState.LOGOUT -> {
                    binding.view.loadUrl(H5Url.getShoppingCart())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The web view and its timers resume before the reload check, so they run even when the
        // reload is skipped.
        binding.view.onResume()
        binding.view.resumeTimers()
        // The page reloads on every other resume. Any exception from reload() is dropped.
        if (keepPageOnResume) {
            keepPageOnResume = false
            return
        }
        try {
            binding.view.reload()
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        binding.view.onPause()
        binding.view.pauseTimers()
    }

    override fun onDestroyView() {
        // The web view is destroyed before the base class tears down the fragment's view.
        binding.view.destroy()
        super.onDestroyView()
    }

    override fun initListener() {
        binding.view.setOnWebListener(object : YouzanWebView.OnWebListener {
            override fun setTitle(title: String) {
            }

            override fun startLogin() {
                // The page asked for a login, so it is hidden behind the not-logged-in view until
                // the user-info observer shows it again.
                binding.notLogin.visibility = View.VISIBLE
                binding.view.visibility = View.GONE
            }

            override fun startChooserFile(intent: Intent, requestCode: Int) {
                // Set before the chooser starts, so the resume that follows its return does not
                // reload the page that is waiting for the file.
                keepPageOnResume = true
                startActivityForResult(intent, requestCode)
            }

            override fun payFinished() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick reaches the page; a cancelled chooser is not passed on.
        if (resultCode == Activity.RESULT_OK) {
            binding.view.receiveFile(requestCode, data)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
    }
}
