/*
 * Turns a throttle policy into an OkHttp response. dispatch chooses by the policy's value string.
 * localCache serves a cached body or a 404. cdn rewrites the request and sends it down the chain.
 * staticCode makes up a 200 JSON body holding the policy's code. Subclasses call dispatch and
 * isSuccess from their own intercept.
 */
package unnamed

import android.annotation.SuppressLint
import com.netease.cloudmusic.network.cache.CacheHelper
import com.netease.cloudmusic.network.throttle2.ThrottleManager.ConfigItem
import com.netease.cloudmusic.network.throttle2.ThrottleManager.ApiConfig2.CdnConfig
import com.netease.cloudmusic.network.throttle2.ThrottleManager.ApiConfig2.LocalCacheConfig
import com.netease.cloudmusic.network.throttle2.ThrottleManager.ApiConfig2.StaticCodeConfig
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

abstract class PolicyInterceptor(private val appInfo: AppInfoProvider) : Interceptor {
    private fun buildResponse(request: Request, content: String, response: Response?): Response {

        // Starting from the given response keeps its other headers and fields; body, status,
        // message, protocol, request and Content-Length are then overwritten.
        val builder = if (response == null) {
            Response.Builder()
        } else {
            response.newBuilder()
        }
        return builder
                .body(content.toResponseBody(RequestParams.JSON_TYPE))
                .code(200)
                .message("OK")
                .protocol(Protocol.HTTP_1_1)
                .request(request)
                .header("Content-Length", content.length.toString())
                .build()
    }


    @SuppressLint("ForbidDeprecatedUsageError")
    private fun localCacheResponse(request: Request, originResponse: Response?, localCachePolicy: LocalCacheConfig): Response {
        val builder = if (originResponse == null) {
            Response.Builder()
        } else {
            originResponse.newBuilder()
        }

        // Looks up a cache entry for this request against the policy's parsed hosts; the cached
        // text is read from the entry's key.
        val cacheEntry = CacheHelper.getCacheEntry(request, localCachePolicy.parseHosts())
        val content = cacheEntry?.key
        // A null or empty cache text gives a 404 with message no-cache and no body, keeping the
        // other fields of originResponse when one is given.
        return if (content.isNullOrEmpty()) {
            builder
                    .message("no-cache")
                    .protocol(Protocol.HTTP_1_1)
                    .request(request)
                    .code(404)
                    .build()
        } else {
            // A cache hit builds a new text response through CacheHelper, so originResponse and
            // the builder above do not shape it.
            CacheHelper.createTextResponse(request, content)
        }
    }


    private fun cdnResponse(chain: Interceptor.Chain, policy: CdnConfig): Response {

        val request = chain.request()
        // Only this policy goes to the network: the request is rebuilt for the CDN from the policy
        // and app info, then passed down the chain.
        val finalRequest = CdnRequestBuilder.buildFinalRequest(request, policy, appInfo)
        return chain.proceed(finalRequest)
    }

    /**
     * Each cast requires the value string to match the concrete ConfigItem subtype; for example,
     * value cdn on a policy that is not a CdnConfig throws ClassCastException.
     */
    protected fun dispatch(chain: Interceptor.Chain, policy: ConfigItem, response: Response?): Response {

        // Unknown policy types fall back to the default static code response
        return when (policy.value) {
            "localCache" -> localCacheResponse(chain.request(), response, policy as LocalCacheConfig)
            "cdn" -> cdnResponse(chain, policy as CdnConfig)
            "staticCode" -> staticCodeResponse(chain.request(), policy as StaticCodeConfig, response)
            else -> staticCodeResponse(chain.request(), StaticCodeConfig.create(), response)
        }
    }

    protected fun staticCodeResponse(request: Request, policy: StaticCodeConfig, response: Response?): Response {
        // The body is a one-field JSON object whose code member is policy.code, while the HTTP
        // status of the made-up response stays 200.
        val content = JSONObject().apply {
            put("code", policy.code)
        }.toString()
        return buildResponse(request, content, response)
    }

    /**
     * True for HTTP status codes 200 through 299.
     */
    protected fun isSuccess(response: Response): Boolean {
        return response.isSuccessful
    }
}
