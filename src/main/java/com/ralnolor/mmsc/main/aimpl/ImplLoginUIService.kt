/*
 * Keeps the signed-in user for the app. A token and a JSON copy of UserInfo live in MMKV under the
 * keys "token" and "flag_user", and two LiveData fields publish the login state and the latest
 * confirmed user. setToken stores the token and asks the main service to sign in to the shop SDK.
 * ImplMainUIService.loginSuccess then passes the resulting user through LoginServiceManager to
 * saveUserInfo, which has the server confirm it before storing it. clearUserInfo undoes all of
 * this, and the class also builds explicit share intents that send images or a file to the app
 * named by PACKAGE_NAME_WEI_XIN.
 */
package com.ralnolor.mmsc.main.aimpl

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.utils.code.util.ActivityUtils
import android.utils.code.util.GsonUtils
import android.utils.code.util.LogcatUtil
import android.utils.code.util.MMKVUtil
import android.utils.code.util.ThreadUtils
import android.utils.code.util.UriUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralnolor.mmsc.common.aservice.ILoginUIService
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.aservice.manager.MainServiceManager
import com.ralnolor.mmsc.common.base.ApiState
import com.ralnolor.mmsc.common.base.livedata.SingleLiveEvent
import com.ralnolor.mmsc.common.data.entity.UserInfo
import com.ralnolor.mmsc.main.R
import com.ralnolor.mmsc.main.http.login.loginRepository
import com.ralnolor.mmsc.main.ui.login.UserPhoneLoginActivity

import java.io.File
import java.io.Serializable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = LoginServiceManager.UI_SERVICE)
class ImplLoginUIService : ILoginUIService {
    companion object{
        /**
        * 微信包名
        */
        const val PACKAGE_NAME_WEI_XIN = "com.tencent.mm"

        /**
         * 低于此微信版本号时使用多文件分享方式
         */
        private const val VERSION_CODE_FOR_WEI_XIN_VER7 = 1380
        /**
         * Returns 0 when the package is not installed or packageName is null, because the !!
         * throws and the catch swallows the exception; shareImage treats 0 as an old version.
         */
        fun getVersionCode(context: Context, packageName: String?): Int {
            var versionCode = 0
            try {
                versionCode = context.packageManager.getPackageInfo(packageName!!, 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionCode

        }
    }

    /**
     * This is written only through setUserinfoState, which moves to the UI thread, and callers get
     * it read-only through userInfoState().
     */
    private val mUserInfoState: MutableLiveData<ILoginUIService.UserInfoState> = SingleLiveEvent<ILoginUIService.UserInfoState>()
    /**
     * It starts empty in each process and is set only after the server accepts a user in
     * saveUserInfo, while the stored copy read by getUserInfo survives restarts.
     */
    val mUserInfo=MutableLiveData<UserInfo>()
    override fun init(context: Context) {
    }

    override fun initSdk(application: Application) {
    }

    override fun userLogin(activity: Activity) {
        UserPhoneLoginActivity.action(activity)
    }

    override fun getUserInfo(): UserInfo {
        // Falls back to "{}" when nothing is stored or clearUserInfo left "", so a logged-out call
        // still parses to an empty UserInfo object.
        return  GsonUtils.fromJson(MMKVUtil.decodeString("flag_user","{}").ifEmpty { "{}" },UserInfo::class.java)
    }

    /**
     * The user is confirmed with loginCallback on an IO coroutine, using the stored token and the
     * user's yzOpenId. Only on Success is the JSON written under "flag_user" and the LiveData
     * updated. On Error nothing changes, so the previously stored user stays, and the method
     * itself returns before any of this happens.
     */
    override fun saveUserInfo(userInfo: UserInfo) {
        LogcatUtil.d("获取到新的用户信息")
        GlobalScope.launch(Dispatchers.IO) {
            loginRepository.loginCallback(getToken(),userInfo.yzOpenId).collect {
                when(it){
                    is ApiState.Success ->{
                        MMKVUtil.encode("flag_user", GsonUtils.toJson(userInfo))
                        // LiveData.value must be set on the main thread, but collect runs on
                        // Dispatchers.IO.
                        ThreadUtils.runOnUiThread {
                            this@ImplLoginUIService.mUserInfo.value=userInfo
                        }

                    }
                    is ApiState.Error ->{
                    }
                }
            }
        }
    }

    override fun shareImage(context: Context, type: Int, image: java.util.ArrayList<String>) {
        // With no paths there is nothing to share, and this check also keeps uris.get(0) below
        // from failing.
        if (image.isEmpty()) {
            return
        }
        val uris = java.util.ArrayList<Uri>()
        for (path in image) {
            uris.add(UriUtils.file2Uri(File(path)))
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.type = "image/*"
        when (type) {
            R.string.wx_scene_session_title -> {
                intent.component = ComponentName(PACKAGE_NAME_WEI_XIN, "com.tencent.mm.ui.tools.ShareImgUI")
                intent.putExtra(Intent.EXTRA_STREAM, uris as Serializable)
            }
            R.string.wx_scene_time_line_title -> {
                intent.component = ComponentName(PACKAGE_NAME_WEI_XIN, "com.tencent.mm.ui.tools.ShareToTimeLineUI")
                // If the app is not installed the code is 0, and 0 < 1380 takes the multi-image
                // branch; a version code of 1400 takes the single-image branch.
                val versionCode = getVersionCode(context, PACKAGE_NAME_WEI_XIN)
                if (versionCode < VERSION_CODE_FOR_WEI_XIN_VER7) {
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                } else {
                    // From this version on only the first image is sent, and the rest of the list
                    // is dropped.
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_STREAM, uris.get(0))
                }
                intent.putExtra("kdescription", "")
            }
            else -> {
            }
        }
        context.startActivity(Intent.createChooser(intent, "分享图片"))
    }

    override fun shareFile(context: Context, type: Int, filePath: String) {
        // Only the chat scene is handled, and any other type returns without starting anything.
        if (type == R.string.wx_scene_session_title) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.type = "application/*"
            intent.component = ComponentName(PACKAGE_NAME_WEI_XIN, "com.tencent.mm.ui.tools.ShareImgUI")
            intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(File(filePath)))
            context.startActivity(Intent.createChooser(intent, "分享文件"))
        }
    }

    override fun getToken(): String {
        return MMKVUtil.decodeString("token","")
    }

    override fun setToken(token: String) {
        // An empty token is ignored, so a blank value cannot overwrite a stored login.
        if(TextUtils.isEmpty(token)){
            return
        }
        MMKVUtil.encode("token",token)
        // The token is passed as the open user id for the shop SDK sign-in. The callback ignores
        // its success flag, so the state becomes LOGIN whenever the callback runs, even after a
        // failed sign-in.
        MainServiceManager.getInstance().loginSuccess(token) {
            setUserinfoState(ILoginUIService.UserInfoState.LOGIN)
        }
    }
    override fun isLogin(): Boolean {
        // clearUserInfo writes "" instead of removing the key, so this one emptiness check covers
        // both the logged-out and the never-logged-in case.
        return MMKVUtil.decodeString("token","").isNotEmpty()
    }

    override fun isLoginAndLogin(): Boolean {
        return if(isLogin()){
            true
        }else{
            // The phone login screen opens over the current top activity, and false tells the
            // caller to stop its action.
            userLogin(ActivityUtils.getTopActivity())
            false
        }
    }

    override fun isVip():Boolean{
        return true
    }

    override fun isLifeLongVip():Boolean{
        return true
    }

    override fun userInfoState(): LiveData<ILoginUIService.UserInfoState> {
        return mUserInfoState
    }

    override fun setUserinfoState(state: ILoginUIService.UserInfoState) {
        ThreadUtils.runOnUiThread {
            mUserInfoState.value=state
        }
    }

    override fun getUserInfoLiveData(): LiveData<UserInfo> {
        return mUserInfo
    }

    // Null when no user is stored: before any login or after clearUserInfo.
    override fun getLocalUserInfo(): UserInfo? {
        var userJson = MMKVUtil.decodeString("flag_user","")
        return GsonUtils.fromJson(userJson,UserInfo::class.java)
    }

    override fun getUserPhone(): String {
        return ""
    }

    /**
     * Both keys are emptied first, so isLogin is false and the stored user is gone before LOGOUT
     * is posted; after that the shop SDK session is signed out.
     */
    override fun clearUserInfo() {
        MMKVUtil.encode("flag_user", "")
        MMKVUtil.encode("token", "")
        setUserinfoState(ILoginUIService.UserInfoState.LOGOUT)
        MainServiceManager.getInstance().loginOut()
    }
}
