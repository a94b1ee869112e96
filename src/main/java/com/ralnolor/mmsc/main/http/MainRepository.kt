/*
 * Wraps the config request in a cold Flow that runs the Retrofit call on Dispatchers.IO and maps
 * the response code to ApiState values. Code 200 emits Success with the whole response. Code 6001
 * and any unlisted code emit an Error carrying the code and message, and unlisted codes also toast
 * the message. Codes 201, 111200 and 11003 to 11006 emit nothing, so collectors see the flow
 * complete without a value.
 */
package com.ralnolor.mmsc.main.http

import android.utils.code.util.ToastUtil
import com.ralnolor.mmsc.common.base.ApiKotlinException
import com.ralnolor.mmsc.common.base.ApiState
import com.ralnolor.mmsc.common.net.okhttp.repository.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MainRepository : BaseRepository() {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the network call.
     * Exceptions from the call propagate to the collector.
     */
    suspend fun getConfig(time: String): Flow<ApiState<Any>> {
        return flow {
            val response = MainRetrofitHelper.getMainRetrofiService().getConfig(time)
            when (response.code) {
                200 -> {
                    emit(ApiState.Success(response))
                }
                201 -> {
                }
                6001 -> {
                    emit(
                        ApiState.Error(
                            ApiKotlinException(
                                response.code,
                                response.msg
                            )
                        )
                    )
                }
                // Only a fixed toast is shown for this code; unlike the else branch, no Error is
                // emitted.
                111200->{
                    ToastUtil.getInstance().show("手机号已被其它用户注册,请更换其它手机号");
                }
                11003, 11004, 11005, 11006 -> {
                }
                else -> {
                    // flowOn moves this whole block, including the toast calls, onto the IO
                    // dispatcher.
                    ToastUtil.getInstance().show(response.msg)
                    emit(
                        ApiState.Error(
                            ApiKotlinException(
                                response.code,
                                response.msg
                            )
                        )
                    )
                }
            }
        }.flowOn(Dispatchers.IO)
    }


}

/**
 * Synchronized lazy initialisation creates one shared repository on first access.
 */
val mainRepository: MainRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    MainRepository()
}
