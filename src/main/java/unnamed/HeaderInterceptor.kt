/*
 * OkHttp interceptor that tags each request as ParamsRequest when its tag is a BaseRequest or its
 * host passes isAllowedHost, and as PlainRequest otherwise.
 */
package unnamed

import com.netease.cloudmusic.network.retrofit.interceptor.ParamsRequest
import com.netease.cloudmusic.network.retrofit.interceptor.PlainRequest
import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // 过滤host
        val addParams = request.tag() is BaseRequest<*> || CdnUrlUtils.isAllowedHost(request.url.host)
        val requestBuilder = request.newBuilder().tag(
            if (addParams) ParamsRequest(request.url.toString()) else PlainRequest(
                request.url.toString()
            )
        )
        // Headers are added rather than set, so a name already on the request gets a second value.
        // A null facade or config, or an empty map, adds nothing.
        NetworkFacade.getInstance()?.config?.commonHeaders?.headersMap?.takeIf { it.isNotEmpty() }
            ?.forEach { (key, value) ->
                requestBuilder.addHeader(key, value)
            }
        return chain.proceed(requestBuilder.build())
    }
}
