/*
 * Provides one shared manager that builds Retrofit services backed by OkHttp. Each
 * obtainRetrofitService call builds a new Retrofit for the given base URL with a newly built
 * OkHttpClient, then creates the service interface from it. The clients have the lazily created
 * disk cache in common. Each request passes through header, decrypt, parameter and logging
 * interceptors. Responses are converted by NullOnEmptyConverterFactory or Gson, and calls can
 * return RxJava3 types.
 */
package com.ralnolor.mmsc.common.net.okhttp

import com.ralnolor.mmsc.common.app.AppContext
import com.ralnolor.mmsc.common.app.Config
import com.ralnolor.mmsc.common.net.HeaderUtil
import com.ralnolor.mmsc.common.net.okhttp.factory.NullOnEmptyConverterFactory
import com.ralnolor.mmsc.common.net.okhttp.interceptor.HeaderInterceptor
import com.ralnolor.mmsc.common.net.okhttp.interceptor.ResponseDecryptInterceptor
import com.ralnolor.mmsc.common.net.okhttp.interceptor.SecretKeyParameterInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class RetrofitManager private constructor() {
    companion object {
        /**
         * The JVM initializes the holder object once and in a thread-safe way, so every caller
         * gets the same manager.
         */
        val instance = RetrofitManagerHolder.holder
        /**
         * Seconds, applied separately to connect, read and write.
         */
        private const val DEFAULT_TIME_OUT = 10L
    }

    private object RetrofitManagerHolder {
        val holder = RetrofitManager()
    }

    private val mRetrofitService: HashMap<String, Any> = HashMap()
    private val mCache: HashMap<String, Any> = HashMap()

    /**
     * One cache for every client: two Cache objects on one directory would corrupt it.
     */
    private val cache: Cache by lazy {
        val cacheFile: File = File(AppContext.getAppContext().getCacheDir(), "cache")
        // 1024 * 1024 * 50 = 52,428,800 bytes, stored under the "cache" folder inside the app's
        // cache directory.
        Cache(cacheFile, 1024 * 1024 * 50L) //50Mb 缓存的大小
    }

    fun <T> obtainRetrofitService(baseUrl: String, service: Class<T>): T {
        // 每次调用都会重新创建服务实例
        return synchronized(RetrofitManager::class.java) {
            val retrofitService: T = createRetrofit(baseUrl).create(service)
            (mRetrofitService as MutableMap<String, Any?>)[service.canonicalName] = retrofitService
            retrofitService
        }
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClient())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * Gives callers outside Retrofit the same configuration, built as a new client on each call.
     */
    fun getBaseOkHttpClient(): OkHttpClient {
        return getOkHttpClient()
    }

    private fun getOkHttpClient(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        val logInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // Full request and response bodies are logged only when Config.DEBUG is set.
        if (Config.DEBUG) {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        } else {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        }

        val protocols: ArrayList<Protocol> = ArrayList()
        protocols.add(Protocol.HTTP_1_1)

        // Interceptors run in the order added for requests and in reverse for responses. The
        // logger therefore shows the request after the parameter merge, and the decrypt
        // interceptor gets the response after logging.
        builder.addInterceptor(HeaderInterceptor())
            .addInterceptor(ResponseDecryptInterceptor())
            .addInterceptor(SecretKeyParameterInterceptor(HeaderUtil.commonParam))
            .addInterceptor(logInterceptor)
            .cache(cache)
            .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        return builder.build()
    }


}
