package unnamed

import com.netease.cloudmusic.network.throttle2.ThrottleManager.ApiConfig2.CdnConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * Rewrites a request for the "cdn" throttle policy: the same path and query, sent to the policy's
 * host. A policy host may be a bare host name or a URL with scheme (and port); with no host the
 * request goes out unchanged.
 */
object CdnRequestBuilder {

    fun buildFinalRequest(request: Request, policy: CdnConfig, appInfo: AppInfoProvider): Request {
        val host = policy.host.trim()
        if (host.isEmpty()) {
            return request
        }
        val urlBuilder = request.url.newBuilder()
        val target = host.toHttpUrlOrNull()
        if (target != null) {
            urlBuilder.scheme(target.scheme).host(target.host).port(target.port)
        } else {
            urlBuilder.host(host)
        }
        return request.newBuilder().url(urlBuilder.build()).build()
    }
}
