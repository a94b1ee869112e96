/*
 * Declares a Retrofit call that posts a form-encoded time field to the config path and suspends
 * until the wrapped response arrives.
 */
package com.ralnolor.mmsc.main.http.service

import com.ralnolor.mmsc.common.base.ApiResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MainRetrofiService {

    /**
     * APP获取服务配置
     */
    @FormUrlEncoded
    @POST("v1/index/getConfig")
    suspend fun getConfig(@Field("time") time: String): ApiResponse<Any>

}
