/*
 * Wraps the account calls of the service from LoginRetrofitHelper in cold Flows and turns each
 * response's code into ApiState values. Every method follows the same path. When collected, it
 * fetches the service, makes one request, and runs a when on result.code that either emits
 * Success, emits Error, passes a message to ToastUtil, or does nothing. No state is kept between
 * calls, so the methods need no call order. Callers reach them through the loginRepository
 * instance at the end.
 */
package com.ralnolor.mmsc.main.http.login

import android.utils.code.util.ToastUtil

import com.ralnolor.mmsc.common.base.ApiKotlinException
import com.ralnolor.mmsc.common.base.ApiState
import com.ralnolor.mmsc.common.data.entity.UserInfo
import com.ralnolor.mmsc.common.net.okhttp.repository.BaseRepository
import com.ralnolor.mmsc.main.data.http.UserLoginDataBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Has no fields of its own. Each method builds a new flow, so collecting the same returned flow
 * twice sends the request twice.
 */
class LoginRepository: BaseRepository(){

    /**
     * Sends phone, verifyCode and deviceNo plus the fixed platform string "android". Only code 200
     * emits Success, and it wraps the whole result typed as UserLoginDataBean.
     */
    suspend fun codeLogin(phone: String, verifyCode: String, deviceNo: String): Flow<ApiState<UserLoginDataBean>> =
        flow {
            // The service is fetched inside the flow on each collection. An exception thrown by
            // the call is not caught here and reaches the collector.
            val loginService = LoginRetrofitHelper.getLoginService()
            val result = loginService.codeLogin(phone, verifyCode, deviceNo, "android")
            // Code 200 emits Success. Code 6001 emits Error without ToastUtil. Code 111200 passes
            // a fixed message to ToastUtil and emits nothing. Codes 201 and 11003 to 11006 emit
            // nothing. A collector then sees the flow complete with no value.
            when (result.code) {
                200 -> {// 获取服务器的数据成功
                    emit(ApiState.Success(result))
                }
                201 -> {

                }
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
                111200 -> {
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号")
                }
                11003,11004,11005,11006-> {
                }
                else -> {
                    // Any code not listed above takes this branch. For example, code 500 shows
                    // result.msg and then emits Error(ApiKotlinException(500, msg)).
                    ToastUtil.getInstance().show(result.msg)
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
            }

        }
            .flowOn(Dispatchers.IO)


    /**
     * Sends only the phone. Success is typed as Any, so callers get no typed payload.
     */
    suspend fun sendCode(phone: String): Flow<ApiState<Any>> =
        flow {
            val loginService = LoginRetrofitHelper.getLoginService()
            val result = loginService.sendCode(phone)
            // Same code mapping as codeLogin.
            when (result.code) {
                200 -> {// 获取服务器的数据成功
                    emit(ApiState.Success(result))
                }
                201 -> {

                }
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
                111200 -> {
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号")
                }
                11003,11004,11005,11006-> {
                }
                else -> {
                    ToastUtil.getInstance().show(result.msg)
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
            }

        }
            .flowOn(Dispatchers.IO)



    /**
     * Forwards nickname, avatar, sex and birth_date to the service in that order, with sex as an
     * Int.
     */
    suspend fun updateUserInfo(nickname: String, avatar: String, sex: Int,birth_date: String): Flow<ApiState<Any>> =
        flow {
            val loginService = LoginRetrofitHelper.getLoginService()
            val result = loginService.updateUserInfo(nickname, avatar, sex, birth_date)
            // Same code mapping as codeLogin.
            when (result.code) {
                200 -> {// 获取服务器的数据成功
                    emit(ApiState.Success(result))
                }
                201 -> {
                }
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
                111200 -> {
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号")
                }
                11003,11004,11005,11006-> {
                }
                else -> {
                    ToastUtil.getInstance().show(result.msg)
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
            }

        }
            .flowOn(Dispatchers.IO)

    /**
     * Forwards both open ids unchanged.
     */
    suspend fun loginCallback(userOpenId: String,yzOpenId: String): Flow<ApiState<Any>> =
        flow {
            val loginService = LoginRetrofitHelper.getLoginService()
            val result = loginService.loginCallback(userOpenId, yzOpenId)
            // Same code mapping as codeLogin.
            when (result.code) {
                200 -> {// 获取服务器的数据成功
                    emit(ApiState.Success(result))
                }
                201 -> {
                }
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
                111200 -> {
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号")
                }
                11003,11004,11005,11006-> {
                }
                else -> {
                    ToastUtil.getInstance().show(result.msg)
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
            }

        }
            .flowOn(Dispatchers.IO)


    /**
     * Takes no arguments from the caller. The only value sent is a timestamp.
     */
    suspend fun unbindYzUser(): Flow<ApiState<Any>> =
        flow {
            val loginService = LoginRetrofitHelper.getLoginService()
            // Sends System.currentTimeMillis() as a decimal string. Since this runs inside the
            // flow block, each collection sends a fresh value.
            val result = loginService.unbindYzUser("${System.currentTimeMillis()}")
            when (result.code) {
                200 -> {// 获取服务器的数据成功
                    emit(ApiState.Success(result))
                }
                201 -> {
                }
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
                111200 -> {
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号")
                }
                11003,11004,11005,11006-> {
                }
                else -> {
                    ToastUtil.getInstance().show(result.msg)
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
            }

        }
            .flowOn(Dispatchers.IO)

    /**
     * Passes code before phone, matching the service's parameter order.
     */
    suspend fun applyCancel(code: String,phone: String): Flow<ApiState<Any>> =
        flow {
            val loginService = LoginRetrofitHelper.getLoginService()
            val result = loginService.applyCancel(code,phone)
            // Same code mapping as codeLogin.
            when (result.code) {
                200 -> {// 获取服务器的数据成功
                    emit(ApiState.Success(result))
                }
                201 -> {
                }
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
                111200 -> {
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号")
                }
                11003,11004,11005,11006-> {
                }
                else -> {
                    ToastUtil.getInstance().show(result.msg)
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
            }

        }
            .flowOn(Dispatchers.IO)


    /**
     * Besides codeLogin, the only method whose Success is typed, here as UserInfo.
     */
    suspend fun userInfoCancel(): Flow<ApiState<UserInfo>> =
        flow {
            val loginService = LoginRetrofitHelper.getLoginService()
            // Like unbindYzUser, sends the current epoch milliseconds as a string, computed again
            // on each collection.
            val result = loginService.userInfoCancel("${System.currentTimeMillis()}")
            when (result.code) {
                200 -> {// 获取服务器的数据成功
                    emit(ApiState.Success(result))
                }
                201 -> {
                }
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
                111200 -> {
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号")
                }
                11003,11004,11005,11006-> {
                }
                else -> {
                    ToastUtil.getInstance().show(result.msg)
                    emit(ApiState.Error(ApiKotlinException(result.code, result.msg)))
                }
            }

        }
            .flowOn(Dispatchers.IO)
}

/**
 * Created on first access under a lock, so concurrent first callers all get the same single
 * LoginRepository.
 */
val loginRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginRepository() }
