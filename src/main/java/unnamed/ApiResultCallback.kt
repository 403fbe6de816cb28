/*
 * Turns Retrofit outcomes for an ApiResult body into onSuccess or onError, wrapping network
 * exceptions in a failure result.
 */
package unnamed

import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ApiResultCallback<T> : Callback<ApiResult<T>> {
    override fun onFailure(call: Call<ApiResult<T>>, t: Throwable) {
        onError(ApiResult.failure(CMNetworkIOException(t)))
    }

    override fun onResponse(call: Call<ApiResult<T>>, response: Response<ApiResult<T>>) {
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null && result.isSuccess) {
                onSuccess(result)
            } else {
                // Reached for a null body or for one whose isSuccess is false, so onError must
                // accept null.
                onError(result)
            }
        } else {
            // Non-2xx responses carry only the status code; for example, a 404 reaches onError
            // with httpCode 404.
            onError(ApiResult<T>(0).apply {
                this.httpCode = response.code()
            })
        }
    }

    abstract fun onError(result: ApiResult<T>?)

    abstract fun onSuccess(result: ApiResult<T>)

}
