/*
 * Shows a titled web page inside a WebView-style view. The companion `action` puts a type string
 * and a URL into the Intent extras. `initView` reads both back, uses the type as the toolbar
 * title, and turns on the web settings. `initData` loads the URL that `initView` stored. The
 * lifecycle overrides forward resume, pause and destroy to the web view so it follows the
 * activity.
 */
package com.ralnolor.mmsc.other.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.utils.code.util.LogcatUtil
import androidx.core.content.ContextCompat
import com.ralnolor.mmsc.R
import com.ralnolor.mmsc.common.base.viewbinding.BaseBindingActivity
import com.ralnolor.mmsc.databinding.OtherPrivateActivityBinding
import com.ralnolor.mmsc.res.widget.toolbar.setToolbar

class AgreementActivity : BaseBindingActivity<OtherPrivateActivityBinding>() {

    /**
     * Filled from the "agreement_url" extra in initView; if the extra is absent it stays null and
     * initData loads nothing.
     */
    private var agreement_url: String? = null

    /**
     * Filled from the "agreement_type" extra and shown as the toolbar title.
     */
    private var agreement_type: String? = null

    override fun useArouterInject(): Boolean {
        return true
    }

    companion object {
        /**
         * The extra keys here must match the ones read in initView. The parameters take the type
         * first and the URL second, so callers pass the title before the address.
         */
        fun action(context: Context, agreement_type: String, agreement_url: String) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra("agreement_url", agreement_url)
            intent.putExtra("agreement_type", agreement_type)
            context.startActivity(intent)
        }
    }

    override fun initListener() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        agreement_type = intent.getStringExtra("agreement_type")
        agreement_url = intent.getStringExtra("agreement_url")

        // isDarkIcon also makes setToolbar use dark status-bar text. isTitleBarMarginTop moves the
        // toolbar down below the status bar.
        binding.resToolbarView.setToolbar(
            this,
            title = agreement_type!!,
            isTitleBarMarginTop = true,
            isDarkIcon = true,
            isDarkTitleColor = true
        )

        // Paints the root white because the toolbar is set up with a black title and a black back
        // icon.
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.res_color_white
            )
        )
        binding.x5WebView.settings.apply {
            domStorageEnabled = true
            setSupportZoom(true)
            javaScriptEnabled = true
            blockNetworkImage = false//解决图片不显示
            databaseEnabled = true
            builtInZoomControls = true
            displayZoomControls = true
            blockNetworkImage = false
            loadsImagesAutomatically = true //支持自动加载图片
            defaultTextEncodingName = "utf-8"//设置编码格式
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true

            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // 设置可以访问文件
            allowFileAccess = true
            // 支持缩放，默认为true。是下面那个的前提。
            setSupportZoom(true)
            // 设置内置的缩放控件。若为false，则该WebView不可缩放
            builtInZoomControls = true
            // 设置此属性，可任意比例缩放
            useWideViewPort = true //是启用支持HTML的“viewport”以及wideviewport元数据标记（默认标记）
            setSupportMultipleWindows(true) //设置是否支持多窗口。如果设置为true，主程序要实现onCreateWindow(WebView, boolean, boolean, Message)
            loadWithOverviewMode = true//是否允许WebView使用WebView Overview mode，即概述模式加载网页。如果WebView使用概述模式加载页面，那么如果页面宽度超出WebView宽度时，WebView将进一步缩放以适应其宽度
            databaseEnabled = true
            domStorageEnabled = true
            setGeolocationEnabled(true) //设置是否启用地理位置
        }
    }

    override fun initData() {
        LogcatUtil.d(agreement_type)
        LogcatUtil.d(agreement_url)
        // A null URL skips loading, so the page stays blank while the toolbar still shows.
        agreement_url?.let {
            binding.x5WebView.loadUrl(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the page and its script timers whenever the activity comes back to the
        // foreground, matching the pause in onPause.
        binding.x5WebView.onResume()
        binding.x5WebView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the page and its timers while the activity is hidden.
        binding.x5WebView.onPause()
        binding.x5WebView.pauseTimers()
    }

    override fun onDestroy() {
        // Releases the web view before the base class finishes tearing down the activity.
        binding.x5WebView.destroy()
        super.onDestroy()
    }
}
