/*
 * For each successful response that has a body, reads the whole body, logs the URL and the text,
 * and returns a copy of the response whose body is the trimmed text. Unsuccessful responses, and
 * any exception along the way, leave the network response as it is.
 */
package com.ralnolor.mmsc.common.net.okhttp.interceptor

import android.text.TextUtils
import android.utils.code.util.LogcatUtil
import com.youth.banner.util.LogUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.BufferedSource
import java.io.IOException
import java.nio.charset.Charset

/**
 * 打印服务端返回的数据，并以去除首尾空白后的内容重建响应体
 *
 * @hide
 */
class ResponseDecryptInterceptor  : Interceptor{

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response = chain.proceed(chain.request())
        try {

            if (response.isSuccessful) {
                response.body?.let {
                    LogcatUtil.d(response.request.url)
                    // Used only when the content type names no charset.
                    val charset = Charset.forName("UTF-8")
                    val source: BufferedSource = it.source()
                    // Reads until the stream ends so the buffer holds the whole body; clone()
                    // below reads it without consuming it.
                    source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                    val buffer: okio.Buffer = source.buffer()

                    val contentType: MediaType? = it.contentType()
                    var bodyCharset = charset
                    contentType?.let {
                        bodyCharset = contentType.charset(charset)
                    }
                    var bodyText: String = buffer.clone().readString(bodyCharset)
                    if (!TextUtils.isEmpty(bodyText)) {
                        LogcatUtil.d(bodyText)
                    }
                    // For example, "  {...}\n" becomes "{...}", with the original content type
                    // kept.
                    val body: ResponseBody? = bodyText.trim().toResponseBody(contentType)
                    response =  response.newBuilder().body(body).build()
                }
            }
        } catch (e: Exception) {
            // The exception is only logged, and the response built so far is still returned.
            LogUtils.e("解密异常====》$e")
        }
        return response
    }
}
