/*
 * Retrofit call adapter that keeps the response type it was built with and hands every ApiResult
 * call back wrapped in an ApiCallWrapper.
 */
package unnamed

import com.netease.cloudmusic.network.retrofit.ApiResult
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ApiResultCallAdapter<T>(private val responseType: Type) : CallAdapter<ApiResult<T>, Call<ApiResult<T>>> {
    override fun adapt(call: Call<ApiResult<T>>): Call<ApiResult<T>> {
        return ApiCallWrapper(call)
    }

    override fun responseType(): Type {
        return responseType
    }
}
