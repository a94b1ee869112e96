/*
 * Hosts the main screen: a ViewPager2 that cannot be swiped, whose pages come from MainViewModel's
 * navigation items, plus a bottom tab bar kept on the same index. Each time the item list is
 * emitted, the adapter is cleared and refilled and the tab bar gets the same list. Tab taps move
 * the pager, and page changes move the tab. initView registers the activity with the app service
 * manager and the network listener, and onDestroy removes both. It also starts login on logout,
 * shows a tip on 4G, needs two back presses within 2 seconds to finish, and hides the soft
 * keyboard when a touch lands outside the focused EditText.
 */
package com.ralnolor.mmsc.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.utils.code.util.KeyboardUtils
import android.utils.code.util.LogcatUtil
import android.utils.code.util.NetworkUtils
import android.utils.code.util.ToastUtil
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.ralnolor.mmsc.R
import com.ralnolor.mmsc.common.aservice.ILoginUIService
import com.ralnolor.mmsc.common.aservice.manager.AppServiceManager
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.MainNavItem
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.databinding.AppMainActivityBinding
import com.ralnolor.mmsc.res.widget.tablayout.OnTabSelectListener

class MainActivity : BaseBindingActivity<AppMainActivityBinding>(),
    NetworkUtils.OnNetworkStatusChangedListener {
    companion object {
        /**
         * Starts MainActivity with a plain intent that has no extras and no added flags.
         */
        fun action(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Last focused EditText seen by isShouldHideInput, kept so its focus can be cleared once the
     * keyboard is hidden.
     */
    private var editText: EditText? = null
    private val mainViewModel by viewModels<MainViewModel>()
    private var adapter: MainAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Registers this activity with the app service manager; onDestroy sets it back to null, so
        // these two calls must stay paired.
        AppServiceManager.getInstance().setMainActivity(this)
        ImmersionBar.with(this).run {
            keyboardEnable(true)
            statusBarDarkFont(true)
            init()
        }
        window.navigationBarColor = ContextCompat.getColor(this, R.color.res_color_white)
        // Pan mode shifts the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        adapter = MainAdapter(this)
        binding.mainViewPager.adapter = adapter
        // Swiping is off, so the page changes only through the tab listener or through code that
        // sets currentItem.
        binding.mainViewPager.isUserInputEnabled = false
        // Unregistered in onDestroy; without that call the listener would stay registered after
        // the activity is destroyed.
        NetworkUtils.registerNetworkStatusChangedListener(this)
    }

    override fun initData() {
        // With fewer than two items the tab bar and its divider line are hidden, so a single item
        // shows one full-screen page with no tabs.
        mainViewModel.mainBottomNavigationItems.observe(this) { bottomNavItems: List<MainNavItem> ->
            if (bottomNavItems.size < 2) {
                binding.navView.visibility = View.GONE
                binding.line.visibility = View.GONE
            } else {
                binding.navView.visibility = View.VISIBLE
                binding.line.visibility = View.VISIBLE
            }
            // clear runs first and notifies, then setFragment appends, so pages from an earlier
            // emission are not kept alongside the new ones.
            this.adapter?.clear()
            this.adapter?.setFragment(bottomNavItems)
            binding.navView.setData(bottomNavItems)
        }
        // On every user-info state change, including a logout that starts the login flow, the
        // pager returns to page 0.
        LoginServiceManager.getInstance().userInfoState().observe(this) {
            if (it == ILoginUIService.UserInfoState.LOGOUT) {
                LoginServiceManager.getInstance().userLogin(this)
            }
            binding.mainViewPager.currentItem = 0
        }
        // Checked once at start; later connections are handled in onConnected.
        if (NetworkUtils.isConnected() && NetworkUtils.is4G()) {
            ToastUtil.getInstance().show(getString(R.string.app_video_play_network_tips))
        }
    }

    override fun initListener() {
        // Page changes update the tab bar, and the tab listener below updates the pager, keeping
        // both on the same index.
        binding.mainViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.navView.currentTab = position
            }
        })
        binding.navView.setOnTabSelectListener(object : OnTabSelectListener() {
            override fun onTabSelect(view: View?, index: Int, prePosition: Int) {
                super.onTabSelect(view, index, prePosition)
                // Passing false turns off the scroll animation, so the pager jumps straight to the
                // tab's page.
                binding.mainViewPager.setCurrentItem(index, false)
            }
        })
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private var firstTime: Long = 0
    /**
     * super is not called, so doubleClickBack alone decides whether the activity finishes.
     */
    override fun onBackPressed() {
        LogcatUtil.d("onBackPressed")
        doubleClickBack()
    }

    private fun doubleClickBack() {
        val secondTime = System.currentTimeMillis()
        // A press more than 2000 ms after the recorded one only shows the toast and restarts the
        // window. For example, presses at 10000 and 11500 finish, while presses at 10000 and 12500
        // show the toast again.
        if (secondTime - firstTime > 2000) {
            ToastUtil.getInstance().show("再按一次退出程序")
            firstTime = secondTime
        } else {
            finish()
        }
    }

    /**
     * Only ACTION_DOWN goes through the keyboard check and the normal super dispatch; other events
     * go straight to the window and then to onTouchEvent.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
        }
        // The choice to hide is made on the down event, so a tap outside the field closes the
        // keyboard before the gesture reaches the views.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = currentFocus
            if (isShouldHideInput(v, ev)) {
                if (v != null) {
                    KeyboardUtils.hideSoftInput(v)
                }
                editText?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        } else {
            return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
        }
    }

    // True when the focused EditText was touched outside of its bounds
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {

        // Bounds come from the view's position in the window plus its size. For a field at (100,
        // 400) sized 300x60, a touch at (50, 420) is outside and returns true. The comparisons are
        // strict, so a touch exactly on an edge counts as outside.
        if (v != null && v is EditText) {
            // Stored whether or not the touch is inside, so clearFocus acts on the most recently
            // focused field.
            editText = v
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width

            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)

        }

        return false
    }


    /**
     * Serves the main ViewPager2 pages, one per navigation item, in list order.
     */
    class MainAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

        private val fragmentList: ArrayList<MainNavItem> = ArrayList()

        fun clear() {
            this.fragmentList.clear()
            notifyDataSetChanged()
        }

        /**
         * Appends to the current list and does not notify; initData calls clear first, and clear
         * does notify.
         */
        fun setFragment(fragment: List<MainNavItem>) {
            this.fragmentList.addAll(fragment)
        }

        override fun getItemCount(): Int = fragmentList.size

        override fun createFragment(position: Int): Fragment {
            // Returns the fragment instance held by the item rather than building a new one.
            return fragmentList[position].fragment
        }
    }


    /**
     * Undoes both registrations made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogcatUtil.d("销毁")
        AppServiceManager.getInstance().setMainActivity(null)
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        LogcatUtil.d("network onConnected")
        // The tip is shown only on mobile data at 4G; Wi-Fi connections are only logged.
        if (NetworkUtils.isMobileData() && NetworkUtils.is4G()) {
            ToastUtil.getInstance().show(getString(R.string.app_video_play_network_tips))
        }
        if (NetworkUtils.isWifiConnected()) {
            LogcatUtil.d("network wifi  onConnected")
        }
    }

    override fun onDisconnected() {
    }
}
