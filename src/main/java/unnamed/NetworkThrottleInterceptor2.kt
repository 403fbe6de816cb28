/*
 * OkHttp interceptor that, for requests tagged with a ThrottleTag, tries the throttle rules
 * configured for the request path before making the normal call. Untagged or bypassed requests, a
 * false blackout check and paths without rules all go straight to chain.proceed.
 */
package unnamed

import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.network.retrofit.interceptor.ParamsRequest
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkThrottleInterceptor2(appInfoProvider: AppInfoProvider) : PolicyInterceptor(appInfoProvider) {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val throttleTag = request.tag() as? ThrottleTag<*> ?: return chain.proceed(request)
        // A ParamsRequest tag bypasses only when a CacheOptions tag is present with
        // bypassLocalThrottle set; other tags decide through shouldSkipThrottle.
        val shouldBypass = if (throttleTag is ParamsRequest) {
            val cacheOptions = request.tag(CacheOptions::class.java)
            cacheOptions != null && cacheOptions.bypassLocalThrottle
        } else {
            throttleTag.shouldSkipThrottle()
        }

        if (shouldBypass) {
            return chain.proceed(request)
        }

        val manager = NetworkFacade.getInstance().getConfig().getThrottle2Config()
        // The state is refreshed on each throttled request before any rule lookup.
        if (!manager.refreshBlackoutState()) {
            return chain.proceed(request)
        }

        val rules = manager.getRulesForApi(request.url.encodedPath) ?: return chain.proceed(request)
        // Try each throttle rule in turn and return the first successful response.
        for (rule in rules) {
            // Each rule goes to dispatch with a null third argument; a success is logged with the
            // path and the rule's value and name.
            val response = dispatch(chain, rule, null)
            if (isSuccess(response)) {
                ServiceFacade.getService(IStatistic::class.java)?.logWithMspm(
                    "networkThrottle", "throttleSuccess",
                    "url", request.url.encodedPath,
                    "type", rule.value,
                    "level", rule.name
                )
                return response
            }
        }

        return chain.proceed(request)
    }
}
