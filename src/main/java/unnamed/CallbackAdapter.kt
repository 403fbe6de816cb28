/*
 * Wraps a Retrofit callback so the delegate only ever receives onResponse. Network failures, and
 * responses that are unsuccessful or have no body, become a successful Response carrying a failure
 * ApiResult.
 */
package unnamed

import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallbackAdapter<T>(private val delegate: Callback<ApiResult<T>>) :
        Callback<ApiResult<T>> {

    override fun onFailure(call: Call<ApiResult<T>>, t: Throwable) {
        timber.log.Timber.tag("test").d("on fail : " + t.message)
        delegate.onResponse(call, Response.success(ApiResult.Companion.failure(CMNetworkIOException(t))))
    }

    override fun onResponse(call: Call<ApiResult<T>>, response: Response<ApiResult<T>>) {
        // A 2xx response with a null body also counts as a failure and is routed through
        // onFailure.
        if (response.isSuccessful && response.body() != null) {
            delegate.onResponse(call, response)
        } else {
            onFailure(call, IOException("response invalid!"))
        }
    }
}
