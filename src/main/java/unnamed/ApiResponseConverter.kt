/*
 * Converts a Retrofit response body into an ApiResult that wraps the parsed JSON. The injected
 * parser produces the body text, and the code and message are read from it. The code is always
 * sent to CodeDispatcher. For any code other than 200, the optional callback receives the result
 * only if its listener ids contain that code.
 */
package unnamed

import com.netease.cloudmusic.network.code.CodeDispatcher
import com.netease.cloudmusic.network.retrofit.ApiResult
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class ApiResponseConverter(private val decoder: ResponseParser, private val handler: ApiResultCallback3? = null) : Converter<ResponseBody, ApiResult<JSONObject>> {
    override fun convert(value: ResponseBody): ApiResult<JSONObject> {
        val body = decoder.parseBody(value)
        // If the body is not valid JSON, JSONObject throws here, before any dispatch runs; a
        // missing code reads as 0, which is not 200 and so goes to the handler check.
        val rawData = JSONObject(body)
        val code = rawData.optInt("code")
        val msg = rawData.optString("message")

        CodeDispatcher.dispatchJson(code, rawData, null)
        val apiResult = ApiResult<JSONObject>(code, msg, null, 0, rawData)
        if (code != 200) {
            val listenerCodes = handler?.getListenerIds()
            if (listenerCodes != null && listenerCodes.contains(code)) {
                handler?.dispatchResult(apiResult, rawData.toString())
            }
        }

        return apiResult
    }

}
