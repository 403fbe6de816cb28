package unnamed

import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands every outcome of a call to [callback] as an ApiResult answer: a failed call becomes a
 * failure result with its exception, and an HTTP error (no body) a result with the HTTP code.
 */
class ApiResultCallbackAdapter<T>(private val callback: Callback<ApiResult<T>>) : Callback<ApiResult<T>> {

    override fun onResponse(call: Call<ApiResult<T>>, response: Response<ApiResult<T>>) {
        val body = response.body()
        if (body != null) {
            body.httpCode = response.code()
            callback.onResponse(call, Response.success(body, response.raw()))
        } else {
            val result = ApiResult<T>(
                code = response.code(),
                message = response.message(),
                exception = CMNetworkIOException("HTTP ${response.code()} ${response.message()}"),
                httpCode = response.code(),
            )
            callback.onResponse(call, Response.success(result))
        }
    }

    override fun onFailure(call: Call<ApiResult<T>>, t: Throwable) {
        val exception = t as? CMNetworkIOException ?: CMNetworkIOException(t)
        callback.onResponse(call, Response.success(ApiResult.failure(exception)))
    }
}
