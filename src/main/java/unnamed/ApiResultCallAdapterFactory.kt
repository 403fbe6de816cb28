/*
 * Retrofit adapter factory that handles only methods returning Call<ApiResult<...>> and builds an
 * ApiResultCallAdapter for them. Any other return type yields null, so Retrofit moves on to the
 * next factory.
 */
package unnamed

import com.netease.cloudmusic.network.retrofit.ApiResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiResultCallAdapterFactory: CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) {
            return null
        }
        require(returnType is ParameterizedType) { "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>" }
        val containerType = returnType.actualTypeArguments
        if (containerType.isNullOrEmpty()) {
            return null
        }
        val resultType = containerType[0]
        if (resultType is ParameterizedType && resultType.rawType == ApiResult::class.java) {
            // This is the upper bound of the Call's own first argument, so Call<ApiResult<User>>
            // passes ApiResult<User> itself, not User.
            val successType = getParameterUpperBound(0, returnType)
            return ApiResultCallAdapter<Any>(successType)
        }
        return null
    }
}
