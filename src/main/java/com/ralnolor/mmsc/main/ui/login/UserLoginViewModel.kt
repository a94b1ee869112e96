/*
 * Drives phone-code login. postSendCode stores the number and requests a code. onLogin then logs
 * in with that stored number, the entered code and the push device token, and publishes the result
 * through loginSuccess. Cancelling or removing the account clears the stored user info.
 */
package com.ralnolor.mmsc.main.ui.login

import androidx.lifecycle.MutableLiveData
import android.utils.code.util.ToastUtil
import com.ralnolor.mmsc.common.app.holder.UmengHolder
import com.ralnolor.mmsc.common.aservice.manager.LoginServiceManager
import com.ralnolor.mmsc.common.base.viewmodel.BaseViewModel
import com.ralnolor.mmsc.main.http.login.loginRepository

class UserLoginViewModel : BaseViewModel() {

    /**
     * Set by postSendCode and read by onLogin, so it stays empty until a code has been requested.
     */
    private var mPhoneNumber = ""

    val removeAccounts = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<String>()

    fun postSendCode(phoneNumber: String, block: (Boolean) -> Unit) {
        mPhoneNumber = phoneNumber
        // block gets true on success and false on failure, and a toast is shown in each case.
        launchReq({ loginRepository.sendCode(phoneNumber) }, onSuccess = {
            block(true)
            ToastUtil.getInstance().show("发送成功")
        }, onError = {
            block(false)
            ToastUtil.getInstance().show("发送失败")
        })
    }

    fun postApplyCancel(code: String,phone :String) {
        // On failure nothing happens, and the user info is kept.
        launchReq({ loginRepository.applyCancel(code,phone) }, onSuccess = {
            LoginServiceManager.getInstance().clearUserInfo()
        }, onError = {
        })
    }

    fun removeAccounts() {
        LoginServiceManager.getInstance().clearUserInfo()
        // Observers get true only after the user info is cleared. This uses setValue, so the call
        // must happen on the main thread.
        removeAccounts.value = true
    }

    /**
     * Observers get the login token on success and null on failure.
     */
    fun onLogin(code: String) {
        launchReq({ loginRepository.codeLogin(mPhoneNumber, code,UmengHolder.getInstance().deviceToken) },
            onSuccess = {
                loginSuccess.value = it.data?.token
            }, onError = {
                loginSuccess.value = null
            })
    }
}
