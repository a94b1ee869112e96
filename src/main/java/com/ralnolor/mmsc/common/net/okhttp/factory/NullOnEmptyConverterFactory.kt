package com.ralnolor.mmsc.common.net.okhttp.factory

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 空响应体转为 null，其余交给后面的转换器（如 Gson）。Must be added before the converter it
 * delegates to.
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate: Converter<ResponseBody, Any> =
            retrofit.nextResponseBodyConverter(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            // A body of unknown length (-1) is empty when its source holds no byte; the peeked
            // byte stays buffered for the delegate.
            if (body.contentLength() == 0L || body.source().exhausted()) {
                body.close()
                null
            } else {
                delegate.convert(body)
            }
        }
    }
}
