/*
 * Wraps the Youzan X5 browser so that shop pages can trigger native actions. Every constructor
 * registers handlers for the SDK's page events, plus a WebViewClient and a WebChromeClient.
 * Payment events open a WeChat mini program, share and save-image requests go to TransActivity,
 * and auth events either push the stored user token into the page or start login. Results the host
 * screen must handle go out through the one OnWebListener, and each such call is skipped while no
 * listener is set. The first URL given to loadUrl is kept, and later links are compared with it to
 * decide whether they open a new screen.
 */
package com.ralnolor.mmsc.main.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.utils.code.util.ActivityUtils
import android.utils.code.util.GsonUtils
import android.utils.code.util.LogcatUtil
import android.utils.code.util.Utils
import android.view.View

import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.data.entity.UserInfo
import com.ralnolor.mmsc.main.aimpl.wxServiceManager
import com.ralnolor.mmsc.main.data.GoCashierBean
import com.ralnolor.mmsc.main.ui.MainModuleActivity
import com.ralnolor.mmsc.main.ui.save.TransActivity
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.event.AbsAuthEvent
import com.youzan.androidsdk.event.AbsChooserEvent
import com.youzan.androidsdk.event.AbsCustomEvent
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent
import com.youzan.androidsdk.event.AbsShareEvent
import com.youzan.androidsdk.event.AbsWxPayEvent
import com.youzan.androidsdk.model.goods.GoodsShareModel
import com.youzan.androidsdk.model.goods.WxPayModel
import com.youzan.androidsdk.model.trade.TradePayFinishedModel
import com.youzan.androidsdkx5.YouzanBrowser

class YouzanWebView : YouzanBrowser {
    /**
     * Set when the view is constructed; shouldOverrideUrlLoading lets links fired in the first
     * 2000 ms after that load in place.
     */
    private var initTime: Long = System.currentTimeMillis()
    private var mOnWebListener: OnWebListener? = null
    /**
     * Set by loadUrl only while it is still null or empty, so it holds the base URL that later
     * navigations are compared against.
     */
    private var thisUrl: String? = null


    /**
     * Callbacks for the hosting screen; none is required, because every call goes through a safe
     * call on mOnWebListener.
     */
    interface OnWebListener {
        fun startChooserFile(intent: Intent, requestCode: Int)

        fun payFinished()

        fun setTitle(title: String)

        fun startLogin()
    }

    constructor(context: Context) : super(context) {
        initSetting(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initSetting(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initSetting(context)
    }

    private fun initSetting(context: Context) {
        this.setLayerType(View.LAYER_TYPE_NONE, null)
        // Both custom events parse their JSON body into GoCashierBean. Only when that bean has a
        // wechat part is the mini program opened and payFinished reported; otherwise the event is
        // ignored.
        this@YouzanWebView.subscribe(object : AbsCustomEvent() {
            override fun subscribe(): String {
                return "customAction"
            }

            override fun callAction(context: Context, action: String, data: String) {
                val goCashier = GsonUtils.fromJson(data, GoCashierBean::class.java)
                goCashier?.let {
                    if (it.wechat != null) {
                        wxServiceManager.showMiniProgram(context, it.wechat.userName, it.wechat.path)
                        mOnWebListener?.payFinished()
                    }
                }
            }
        })
        // Same handling as customAction, registered under the GoCashier event name.
        this@YouzanWebView.subscribe(object : AbsCustomEvent() {
            override fun subscribe(): String {
                return "GoCashier"
            }

            override fun callAction(context: Context, action: String, data: String) {
                val goCashier = GsonUtils.fromJson(data, GoCashierBean::class.java)
                goCashier?.let {
                    if (it.wechat != null) {
                        wxServiceManager.showMiniProgram(context, it.wechat.userName, it.wechat.path)
                        mOnWebListener?.payFinished()
                    }
                }
            }
        })

        // Save-image requests pass the image URL taken from extra to TransActivity; returning true
        // reports the request as handled.
        this.setSaveImageListener {
            val imageUrl: String = it.extra
            TransActivity.startSaveImage(context, imageUrl)
            true
        }
        // WeChat pay requests open the mini program named by appId and path; nothing happens if
        // the SDK passes a null context or model.
        this.subscribe(object : AbsWxPayEvent() {
            override fun call(context: Context?, wxPayEvent: WxPayModel?) {
                context?.let {
                    wxPayEvent?.let { model ->
                        wxServiceManager.showMiniProgram(context, model.appId, model.path)
                    }
                }
            }
        })
        this@YouzanWebView.subscribe(object : AbsPaymentFinishedEvent() {
            override fun call(context: Context, goodsPayFinishedEvent: TradePayFinishedModel) {
                mOnWebListener?.payFinished()
            }
        })
        this@YouzanWebView.subscribe(object : AbsShareEvent() {
            override fun call(context: Context, data: GoodsShareModel) {
                val title: String = data.title
                val desc: String = data.desc
                val imgUrl: String = data.imgUrl
                val link: String = data.link
                TransActivity.startShareH5(context, title, desc, imgUrl, link)
            }
        })
        this@YouzanWebView.subscribe(object : AbsChooserEvent() {
            override fun call(context: Context?, intent: Intent, requestCode: Int) {
                mOnWebListener?.startChooserFile(intent, requestCode)
            }
        })
        // If the user is already signed in, the stored token is pushed to the page. Otherwise
        // login starts only when the page sets needLogin, and the listener is told before the
        // login screen opens.
        this@YouzanWebView.subscribe(object : AbsAuthEvent() {
            override fun call(context: Context?, needLogin: Boolean) {
                if (LoginServiceManager.getInstance().isLogin) {
                    val userInfo: UserInfo? = LoginServiceManager.getInstance().userInfo
                    upUserToken(userInfo)
                } else {
                    if (needLogin) {
                        //要登录
                        mOnWebListener?.startLogin()
                        // This handler does not sync a token after login succeeds; upUserToken is
                        // the public method for that step.
                        LoginServiceManager.getInstance().userLogin(ActivityUtils.getTopActivity())
                    }
                }
            }
        })


        // Decides whether a link loads here or opens elsewhere by comparing the part after ".com/"
        // with the same part of thisUrl.
        setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogcatUtil.d("url:$url")
                return try {
                    // If thisUrl is still null, or either URL has no part after ".com/", indexing
                    // throws and the catch falls back to the default handling.
                    val thisUrlParts = thisUrl!!.split(".com/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val urlParts = url.split(".com/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Example: thisUrl ending in ".com/shop/home" and a link ending in
                    // ".com/goods/1" give the parts "shop/home" and "goods/1", which differ, so
                    // the link leaves this view unless it fires within the first two seconds.
                    if (urlParts[1] != thisUrlParts[1]) {
                        // Navigation within 2000 ms of construction keeps the default handling and
                        // stays in this view.
                        if (System.currentTimeMillis() - initTime < 2000) {
                            //2秒内计算为不动作
                            super.shouldOverrideUrlLoading(view, url)
                        } else {
                            // Web links open in a new MainModuleActivity screen, and other schemes
                            // go to the system through ACTION_VIEW. Returning true stops this view
                            // from loading either kind itself.
                            if (url.startsWith("http://") || url.startsWith("https://")) {
                                startNextUrl(url)
                            } else {
                                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            }
                            true
                        }
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                } catch (e: Exception) {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            // The request-based overload passes its URL to the string version, so both paths
            // follow the same rules.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url: String = request.url.toString()
                return shouldOverrideUrlLoading(view, url)
            }
        })

        this.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                mOnWebListener?.setTitle(title)
            }

            override fun onShowCustomView(view: View, customViewCallback: IX5WebChromeClient.CustomViewCallback) {
                super.onShowCustomView(view, customViewCallback)
                customViewCallback.onCustomViewHidden()

            }

            override fun onGeolocationPermissionsShowPrompt(origin: String, geolocationPermissionsCallback: GeolocationPermissionsCallback) {
                super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                }
            }
        })

    }

    /**
     * Copies the access token and cookie key and value into a YouzanToken, then syncs it both
     * globally in YouzanSDK and into this browser; a null user does nothing.
     */
    fun upUserToken(userInfo: UserInfo?) {
        userInfo?.let {
            val accessToken = YouzanToken()
            accessToken.accessToken = userInfo.access_token
            accessToken.cookieKey = userInfo.cookie_key
            accessToken.cookieValue = userInfo.cookie_value
            YouzanSDK.sync(Utils.getApp(), accessToken)
            this@YouzanWebView.sync(accessToken)
        }
    }

    private fun startNextUrl(url: String) {
        MainModuleActivity.startNextUrl(context, url)
    }

    fun setOnWebListener(onWebListener: OnWebListener) {
        mOnWebListener = onWebListener
    }

    override fun loadUrl(url: String) {
        if (TextUtils.isEmpty(thisUrl)) {
            thisUrl = url
        }
        super.loadUrl(url)
    }
}
