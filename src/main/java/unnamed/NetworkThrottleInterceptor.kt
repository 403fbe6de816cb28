/*
 * Adds throttle hints to each outgoing request and acts on the throttle headers in the reply.
 * Before the call, applyThrottleHeaders reads the ThrottleManager rules for the request path. It
 * adds x-cv with the cached version, and adds x-cdn when a CDN rule exists. After the call,
 * handleResponse stores the body under a returned x-cv version. On an x-fbcode instead, it
 * resolves a fallback rule and dispatches it, ending in a static-code response when that also
 * fails.
 */
package unnamed

import android.text.TextUtils
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.network.cache.CacheHelper
import com.netease.cloudmusic.network.throttle2.ThrottleManager
import com.netease.cloudmusic.network.throttle2.ThrottleManager.ApiConfig2
import com.netease.cloudmusic.network.throttle2.ThrottleManager.ConfigItem
import com.netease.cloudmusic.utils.VersionUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class NetworkThrottleInterceptor(appInfoProvider: AppInfoProvider) : PolicyInterceptor(appInfoProvider) {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The config is fetched on every request, so rule changes apply from the next call.
        val throttleConfig = NetworkFacade.getInstance().config.throttle2Config
        val originalRequest = chain.request()

        val request = applyThrottleHeaders(originalRequest, throttleConfig)
        val response = chain.proceed(request)

        return handleResponse(response, chain, throttleConfig)
    }

    private fun applyThrottleHeaders(request: okhttp3.Request, config: ThrottleManager): okhttp3.Request {
        val builder = request.newBuilder()
        val path = request.url.encodedPath

        // Paths without a local-cache rule, or with no stored cache entry, send no x-cv header.
        config.getLocalCache(path)?.let { localCache ->
            val cacheEntry = CacheHelper.getCacheEntry(request, localCache.parseHosts())

            val cacheMeta = cacheEntry?.cacheMeta
            if (cacheMeta != null) {
                // Send the cached version unless the cache was written by an older app version
                if (!localCache.enabled || cacheMeta.appVersion >= VersionUtils.getAppVersionCode(ApplicationWrapper.getInstance().applicationContext)) {
                    builder.addHeader("x-cv", cacheMeta.version.toString())
                }
            }
        }

        // Only the presence of a CDN rule matters; the header value is always "1".
        config.getCdn(path)?.let {
            builder.addHeader("x-cdn", "1")
        }

        return builder.build()
    }

    private fun handleResponse(response: Response, chain: Interceptor.Chain, config: ThrottleManager): Response {
        val cacheVersions = response.headers("x-cv")
        // Only the first value of each header is checked, and x-cv is tested first, so a reply
        // carrying both headers is cached and never sent to fallback.
        if (cacheVersions != null && cacheVersions.isNotEmpty() && !TextUtils.isEmpty(cacheVersions[0])) {
            return cacheResponseBody(response, config, cacheVersions, chain)
        }

        val fallbackCodes = response.headers("x-fbcode")
        if (fallbackCodes != null && fallbackCodes.isNotEmpty() && !TextUtils.isEmpty(fallbackCodes[0])) {
            return handleFallbackCode(fallbackCodes, chain, config, response)
        }

        return response
    }

    private fun handleFallbackCode(
        fbCode: List<String>,
        chain: Interceptor.Chain,
        config: ThrottleManager,
        response: Response
    ): Response {
        val configItem = resolveThrottleRule(fbCode[0], chain.request(), config)

        val resultResponse = dispatch(chain, configItem, response)

        if (isSuccess(resultResponse)) {
            return resultResponse
        }

        // Reached when the dispatched fallback also fails: the path and code are logged, and the
        // reply is replaced by a static-code response built from the original one.
        val request = chain.request()
        val service = ServiceFacade.getService(IStatistic::class.java)
        service?.logWithMspm(
            "networkThrottle",
            "demoteFail",
            "url",
            request.url.encodedPath,
            "code",
            fbCode[0]
        )
        return staticCodeResponse(request, ApiConfig2.StaticCodeConfig.create(), response)
    }

    /**
     * For example, code "-480" picks the path's local-cache rule and "-481" its CDN rule; any
     * other code, or a path with no such rule, gets a fresh StaticCodeConfig.
     */
    private fun resolveThrottleRule(fbCode: String, request: okhttp3.Request, config: ThrottleManager): ConfigItem {
        val configItem = when (fbCode) {
            "-480" -> config.getLocalCache(request.url.encodedPath)
            "-481" -> config.getCdn(request.url.encodedPath)
            else -> null
        }
        return configItem ?: ApiConfig2.StaticCodeConfig.create()
    }

    private fun cacheResponseBody(
        response: Response,
        config: ThrottleManager,
        cv: List<String>,
        chain: Interceptor.Chain
    ): Response {
        // Without a local-cache rule for the path, the reply is returned untouched.
        val localCache = config.getLocalCache(response.request.url.encodedPath)
        if (localCache != null) {
            try {
                // A non-numeric x-cv such as "abc" throws NumberFormatException here, before the
                // body is read, and the original response comes back.
                val version = cv[0].toLong()
                val body = response.body ?: return response

                // bytes() consumes the body, so the reply is rebuilt below with a new body made
                // from the same string, keeping its content type.
                val stringBody = String(body.bytes(), CharsetUtils.getCharset(body))
                CacheHelper.putCache(chain.request(), stringBody, version, localCache.parseHosts())
                return response.newBuilder()
                    .body(stringBody.toResponseBody(body.contentType()))
                    .build()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    companion object
}
