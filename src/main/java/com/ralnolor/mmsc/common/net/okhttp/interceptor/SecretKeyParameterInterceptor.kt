package com.ralnolor.mmsc.common.net.okhttp.interceptor

import android.utils.code.util.GsonUtils
import android.utils.code.util.LogcatUtil
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.net.URLDecoder

/**
 * 附加公共参数：GET 拼接到 url 上，POST 与表单字段合并后转为 json 请求体
 *
 * @hide
 */
class SecretKeyParameterInterceptor(
    // 每次请求必传的公共参数
    private val params: HashMap<String, Any>?
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Any exception is swallowed and the request is sent in whatever state it had reached.
        try {
            // Only GET and POST are changed. Other methods pass through as they are.
            if (request.method == "GET") {
                val builder: HttpUrl.Builder = request.url.newBuilder().scheme(request.url.scheme).host(request.url.host)
                if (params == null || params.size == 0) {
                } else {
                    for ((key, value) in params) {
                        if (key != null) {
                            // addQueryParameter appends, so a name already in the URL ends up
                            // present twice. Values are sent as toString().
                            builder.addQueryParameter(key, value.toString())
                        }
                    }
                }
                request =  request.newBuilder().method(request.method, request.body).url(builder.build()).build()
            } else if (request.method == "POST" && (request.body is FormBody || (request.body?.contentLength() ?: 0L) == 0L)) {

                val url: HttpUrl = request.url

                // 复制一份，避免表单字段写入共享的公共参数
                val postParams: HashMap<String, Any>? = params?.let { HashMap(it) }

                if (request.body is FormBody) {
                    (request.body as FormBody).let {
                        LogcatUtil.d(GsonUtils.toJson(it))
                        // A form field with the same name replaces the common parameter. Names
                        // and values are URL-decoded.
                        for (i in 0 until it.size) {
                            postParams?.put(
                                it.name(i),
                                URLDecoder.decode(it.encodedValue(i), "UTF-8")
                            )
                        }
                    }

                }

                // A form or empty POST leaves as JSON: form fields merged with the common
                // parameters. A body of any other type passes through as it is.
                var body: String = Gson().toJson(postParams)


                val requestBody: RequestBody = body.toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )

                request = request.newBuilder().post(requestBody).build()
            }

        } catch (e: Exception) {
        }

        return chain.proceed(request)
    }
}
