/*
 * Wraps a suspend API call in a cold Flow that turns the response code into ApiState emissions and
 * toasts. The request runs on the IO dispatcher when collected, and some codes end the flow
 * without emitting anything.
 */
package com.ralnolor.mmsc.common.net.okhttp.repository

import android.utils.code.util.ToastUtil
import com.ralnolor.mmsc.common.base.ApiKotlinException
import com.ralnolor.mmsc.common.base.ApiResponse
import com.ralnolor.mmsc.common.base.ApiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

open class BaseRepository {

    /**
     * 同步请求，切换线程
     * emit()和collect{}所在的线程不必一样
     */
    protected suspend fun <T> httpRequest(request: suspend () -> ApiResponse<T>): Flow<ApiState<T>> {
        // Nothing runs until collection, and each collection invokes request again; exceptions it
        // throws reach the collector rather than becoming ApiState.Error.
        return flow<ApiState<T>> {
            val response = request()
            when (response.code) {
                200 -> {
                    emit(ApiState.Success(response))
                }
                // 201: nothing is emitted
                201 -> {
                }
                // 6001: error is emitted without a toast
                6001 -> {
                    emit(ApiState.Error(ApiKotlinException(response.code, response.msg)))
                }
                // 11003-11006: silently ignored
                11003 -> {
                }
                11004 -> {
                }
                11005 -> {
                }
                11006 -> {
                }
                // Shows a fixed toast but emits nothing, so collectors see the flow complete
                // empty.
                111200 -> {
                    ToastUtil.getInstance()
                        .show("手机号已被其它用户注册,请更换其它手机号")
                }
                else -> {
                    // Any unlisted code, for example 500, both toasts the server message and emits
                    // an Error.
                    ToastUtil.getInstance().show(response.msg)
                    emit(ApiState.Error(ApiKotlinException(response.code, response.msg)))
                }
            }
        }.flowOn(Dispatchers.IO)

    }

}
