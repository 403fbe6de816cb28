/*
 * Retrofit call adapter factory for LiveData return types. A non-LiveData type gets null, so
 * Retrofit goes on to other factories. For LiveData, the type argument must be a parameterized
 * ApiResult or subclass; a LiveDataCallAdapter is returned for it.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.network.retrofit.calladapter.LiveDataCallAdapter
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) {
            return null
        }

        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        val rawObservableType = getRawType(observableType)
        // Example: LiveData<ApiResult<User>> gets an adapter, while LiveData<String> or a
        // non-generic ApiResult subclass throws IllegalArgumentException.
        if (ApiResult::class.java.isAssignableFrom(rawObservableType)) {
            if (observableType is ParameterizedType) {
                return LiveDataCallAdapter<Any>(observableType)
            } else {
                throw IllegalArgumentException("ApiResult must have ParameterizedType")
            }
        } else {
            throw IllegalArgumentException(
                "type returned in retrofit service must be ApiResult or its sub class"
            )
        }
    }
}
