/*
 * Connects the app to the Youzan shop SDK. initSdk configures and starts the SDK, and once its
 * init callback fires, a stored token is used to sign in before the caller's block runs.
 * loginSuccess turns the SDK's YouzanToken into a UserInfo and hands it to the login service to
 * confirm and store, and loginOut signs out of the SDK.
 */
package com.ralnolor.mmsc.main.aimpl

import android.app.Application
import android.content.Context
import android.utils.code.util.ActivityUtils
import android.utils.code.util.GsonUtils
import android.utils.code.util.LogcatUtil
import android.utils.code.util.Utils

import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.common.aservice.IMainUIService
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.aservice.manager.MainServiceManager
import com.ralnolor.mmsc.common.data.entity.UserInfo
import com.ralnolor.mmsc.main.ui.MainModuleActivity
import com.youzan.androidsdk.InitConfig
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.YzLoginCallback
import com.youzan.androidsdkx5.YouZanSDKX5Adapter

@Route(path = MainServiceManager.UI_SERVICE)
class ImplMainUIService:IMainUIService {
    override fun init(context: Context) {
    }

    /**
     * url may be null and is passed on unchanged.
     */
    override fun startNextWeb(url: String?) {
        MainModuleActivity.startNextUrl(ActivityUtils.getTopActivity(), url)
    }

    /**
     * block runs whatever the init or sign-in result is. When a token is stored, it waits for the
     * yzlogin callback first.
     */
    override fun initSdk(application: Application,block:()->Unit) {
        val initConfig: InitConfig = InitConfig.builder()
            .clientId(Config.getYouzanClientId())
            .appkey(Config.getYouZanAppKey())
            .adapter(YouZanSDKX5Adapter()).initCallBack { success, reason ->
                LogcatUtil.d("初始化回调:$success   原因："+reason)
                if (LoginServiceManager.getInstance().isLogin()){
                    loginSuccess(LoginServiceManager.getInstance().getToken()){
                        block()
                    }
                }else{
                    block()
                }
            }
            .advanceHideX5Loading(true).build()

        YouzanSDK.init(Utils.getApp(), initConfig)

    }

    override fun loginSuccess(openUserId:String, block: (success:Boolean) -> Unit) {
        // openUserId is the only real value given here, and the other four arguments are empty
        // strings.
        YouzanSDK.yzlogin(openUserId, "", "", "",  "", object : YzLoginCallback {
            override fun onFail(message: String) {
                block(false)
            }

            override fun onSuccess(data: YouzanToken) {
                LogcatUtil.d(GsonUtils.toJson(data))
                val userInfo = UserInfo(
                    data.accessToken,
                    data.cookieKey,
                    data.cookieValue,
                    data.yzOpenId
                )
                // saveUserInfo confirms and stores the user on a background coroutine, so
                // block(true) runs before the user is stored or published.
                LoginServiceManager.getInstance().saveUserInfo(userInfo)
                block(true)
            }
        })
    }

    override fun loginOut() {
        YouzanSDK.userLogout(Utils.getApp())
    }
}
