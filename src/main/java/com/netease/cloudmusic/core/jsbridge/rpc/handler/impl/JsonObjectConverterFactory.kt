/*
 * Lets Retrofit return response bodies as org.json JSONObject. The factory supplies a converter
 * only when the declared type is exactly JSONObject and returns null for any other type, so
 * Retrofit then tries its other factories.
 */
package com.netease.cloudmusic.core.jsbridge.rpc.handler.impl

import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit

class JsonObjectConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == JSONObject::class.java) {
            return JsonObjectBodyConverter()
        }
        return null
    }

    companion object {
        fun create(): JsonObjectConverterFactory {
            return JsonObjectConverterFactory()
        }
    }

    private class JsonObjectBodyConverter : Converter<ResponseBody, JSONObject> {

        override fun convert(value: ResponseBody): JSONObject? {

            var result: JSONObject? = null
            try {
                // Reads the whole body as text; an unreadable body or invalid JSON is logged and
                // yields null instead of throwing.
                result = JSONObject(value.string())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }
    }
}
