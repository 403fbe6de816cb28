/*
 * Wraps a Retrofit call of ApiResult so that asynchronous delivery goes through
 * ApiResultCallbackAdapter, while every other Call method forwards straight to the wrapped call.
 */
package unnamed

import com.netease.cloudmusic.network.retrofit.ApiResult
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallWrapper<T>(private val impl: Call<ApiResult<T>>) : Call<ApiResult<T>> {
    /**
     * Clones are wrapped again, so a retried call keeps the adapted callback path.
     */
    override fun clone(): Call<ApiResult<T>> = ApiCallWrapper(impl.clone())
    /**
     * Synchronous execution does not go through the adapter.
     */
    override fun execute(): Response<ApiResult<T>> = impl.execute()
    override fun enqueue(callback: Callback<ApiResult<T>>) = impl.enqueue(ApiResultCallbackAdapter(callback))
    override fun isExecuted(): Boolean = impl.isExecuted
    override fun cancel() = impl.cancel()
    override fun isCanceled(): Boolean = impl.isCanceled
    override fun request(): Request = impl.request()
    override fun timeout(): okio.Timeout = impl.timeout()
}
