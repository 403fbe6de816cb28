package unnamed

import com.netease.cloudmusic.network.code.CodeDispatcher
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads answers with Moshi. An ApiResult<T> answer is the server's envelope {code, message, data}:
 * its code and message go to the result and its data is read as T; every code is handed to the
 * code dispatcher, and a code other than 200 that [handler] listens for is handed to it as well.
 * Any other type is read from the whole body. Bodies of requests are written as JSON. Strings are
 * left to the next factory.
 */
class MoshiConverterFactory(
    private val decoder: ResponseParser,
    private val moshi: Moshi,
    private val handler: ApiResultCallback3? = null,
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type == String::class.java) return null
        if (type is ParameterizedType && type.rawType == ApiResult::class.java) {
            val dataAdapter: JsonAdapter<Any> = moshi.adapter(type.actualTypeArguments[0])
            return Converter<ResponseBody, ApiResult<Any>> { value -> convertResult(value, dataAdapter) }
        }
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        return Converter<ResponseBody, Any> { value -> adapter.fromJson(decoder.parseBody(value)) }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        if (type == String::class.java) return null
        val adapter: JsonAdapter<Any> = moshi.adapter(type)
        return Converter<Any, RequestBody> { value ->
            adapter.toJson(value).toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }

    private fun convertResult(value: ResponseBody, dataAdapter: JsonAdapter<Any>): ApiResult<Any> {
        val body = decoder.parseBody(value)
        val raw = JSONObject(body)
        val code = raw.optInt("code")
        val envelope = moshi.adapter(Map::class.java).fromJson(body)
        val data = envelope?.get("data")?.let { dataAdapter.fromJsonValue(it) }
        CodeDispatcher.dispatchJson(code, raw, null)
        val result = ApiResult(code, raw.optString("message"), null, 200, data)
        if (code != 200 && handler?.getListenerIds()?.contains(code) == true) {
            handler.dispatchResult(result, body)
        }
        return result
    }
}
