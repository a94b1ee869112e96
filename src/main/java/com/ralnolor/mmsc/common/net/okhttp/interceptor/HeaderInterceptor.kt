/*
 * Copies each request with HeaderUtil's current headers set on it and passes the copy down the
 * OkHttp chain.
 */
package com.ralnolor.mmsc.common.net.okhttp.interceptor

import com.ralnolor.mmsc.common.net.HeaderUtil
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 添加公共请求头：登录 token、平台、版本号、设备 id（见 HeaderUtil），同名请求头被替换
 *
 * @hide
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((name, value) in HeaderUtil.headers) {
            builder.header(name, value)
        }
        // Returns whatever the rest of the chain answers, unchanged.
        return chain.proceed(builder.build())
    }
}
