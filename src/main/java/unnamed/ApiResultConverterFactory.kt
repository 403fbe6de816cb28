/*
 * Retrofit converter factory that hands ApiResult<JSONObject> response bodies to an
 * ApiResponseConverter built from the given decoder and handler.
 */
package unnamed

import com.netease.cloudmusic.network.retrofit.ApiResult

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Converter
import retrofit2.Retrofit

class ApiResultConverterFactory(
    private val decoder: ResponseParser = StringBodyConverter(),
    private val handler: ApiResultCallback3
): Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type is ParameterizedType && type.rawType == ApiResult::class.java) {
            val rawType = type.actualTypeArguments
            if (rawType.size == 1 && rawType[0] == JSONObject::class.java) {
                return ApiResponseConverter(decoder, handler)
            }
        }
        // Returning null tells Retrofit to try the next registered factory, so a raw ApiResult or
        // one with any other type argument is left to other factories.
        return null
    }

}
