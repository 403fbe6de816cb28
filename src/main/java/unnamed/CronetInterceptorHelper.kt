/*
 * Decides whether an OkHttp request goes through Cronet and supplies helpers for that path.
 * shouldUseCronet first rejects a request in any of these cases: Cronet is off in settings, the
 * failure count has opened the circuit, the tag or method annotation opts out, operator free-flow
 * is active, or the debug preference disables it. It then accepts Retrofit-tagged requests, and
 * CDN requests whose host does not match the media CDN pattern when CDN routing is on. The other
 * helpers join cookies into a header value and read a call's event listener by reflection,
 * unwrapping a monitoring wrapper.
 */
package unnamed

import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy
import com.netease.cloudmusic.network.httpcomponent.request.HttpRequest
import com.netease.cloudmusic.network.retrofit.interceptor.ParamsRequest
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.mam.agent.http.okhttp3.MamSingleEventListener
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Cookie
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import retrofit2.Invocation

/**
 * Cronet 相关工具类
 *
 * 包含降级开关、熔断器、Cookie 构建等通用工具方法。
 */
object CronetInterceptorHelper {

    // ── 快速降级开关（Debug-only） ──

    private fun isCronetDisabled(): Boolean {
        // Release builds never switch Cronet off here. In debug builds the preference defaults to
        // open.
        if (!AppUtils.isAppDebug()) return false
        val prefs = CommonPreferenceUtils.getMainPreference()
        return !prefs.getBoolean("cronetOpen", true)
    }

    // ── 熔断器 ──

    private var failureCount = AtomicInteger(0)

    /**
     * Opens at five or more failures, e.g. a count of 5 returns true. Debug builds never open it.
     * The counter changes only through the object getFailureCount hands out.
     */
    fun isCircuitOpen(): Boolean =
        !AppUtils.isAppDebug() && failureCount.get() >= 5

    fun getFailureCount(): AtomicInteger = failureCount

    // ── 路由判定 — Retrofit 请求 ──

    fun isRetrofitTagged(request: Request): Boolean {
        val tag = request.tag()
        return tag is ApiRequest || tag is ParamsRequest
    }

    // ── 路由判定 — CDN 请求 ──

    fun isCdnRequest(request: Request): Boolean {
        return request.tag() is BaseRequest<*>
    }

    /**
     * True only for CDN-tagged requests whose tag reports a valid URL; any other tag gives false.
     */
    fun isCdnFallback(request: Request): Boolean {
        return if (isCdnRequest(request)) {
            (request.tag() as BaseRequest<*>).isUrlValid
        } else {
            false
        }
    }

    /**
     * Hosts matching this pattern, digits then an optional c, stay off Cronet even when CDN
     * routing is enabled.
     */
    private val CDN_HOST_PATTERN = "^mediacdn(\\d+)c?.video.example$"

    // ── 路由判定 — 排除规则 ──

    private fun isExcludedRequest(request: Request): Boolean {
        val tag = request.tag()
        return tag is HttpRequest && tag.isCronetExcluded()
    }

    // ── 托管与覆盖判定 ──

    /**
     * 包含 ApiRequest 跳过、流量免费、noCronet 注解等全部条件。
     */
    fun shouldUseCronet(request: Request): Boolean {
        // The checks run in order and the first that holds returns false. Only when none holds do
        // the routing rules below decide.
        val c = CronetSettings.instance
        if (!c.isCronetEnabled) return false
        if (isCircuitOpen()) return false
        if (shouldSkipByTag(request)) return false
        if (isDataPackageOverride()) return false
        if (hasNoCronetAnnotation(request)) return false
        if (isExcludedRequest(request)) return false
        if (isCronetDisabled()) return false

        // Any ApiRequest or ParamsRequest tag that got past the skip checks is routed to Cronet
        // whatever the CDN settings are.
        if (isRetrofitTagged(request)) return true
        return when {
            isCdnRequest(request) -> {
                // The pattern is compiled on each call. For example, host
                // mediacdn12c.video.example matches, so that request stays off Cronet.
                !Regex(CDN_HOST_PATTERN).matches(request.url.host) && CronetSettings.instance.isCdnEnabled
            }
            else -> false
        }
    }

    private fun shouldSkipByTag(request: Request): Boolean {
        val tag = request.tag()
        return tag is ApiRequest && tag.isSkipCronet()
    }

    private fun isDataPackageOverride(): Boolean {
        return OperatorFreeFlowProxy.isFreeFlowActive()
    }

    private fun hasNoCronetAnnotation(request: Request): Boolean {
        // A request without a Retrofit Invocation tag, or whose method has no RequestOption,
        // counts as not opted out.
        val invocation = request.tag(Invocation::class.java) ?: return false
        val method = invocation.method() ?: return false
        return method.getAnnotation(RequestOption::class.java)?.noCronet ?: false
    }

    // ── Cookie 构建 ──

    fun buildCookieHeader(cookies: List<Cookie>): String {
        // Builds name=value pairs joined by "; ", e.g. cookies a=1 and b=2 give "a=1; b=2".
        val sb = StringBuilder()
        for ((i, cookie) in cookies.withIndex()) {
            if (i > 0) sb.append("; ")
            sb.append(cookie.name).append('=').append(cookie.value)
        }
        return sb.toString()
    }

    // ── EventListener 反射提取 ──

    fun getEventListener(call: RealCall): EventListener {
        // Reads OkHttp RealCall's private eventListener field by reflection. A missing field
        // throws to the caller.
        val field = call.javaClass.getDeclaredField("eventListener")
        field.isAccessible = true
        return field.get(call) as EventListener
    }

    /**
     * For a MamSingleEventListener, returns the impl field declared on its superclass, or null if
     * that field is not an EventListener. Any other listener is returned as it is. Any reflection
     * error is printed and yields null.
     */
    fun getUnwrappedEventListener(call: RealCall): EventListener? {
        try {
            val listener = getEventListener(call)
            if (listener is MamSingleEventListener) {
                val mamListener = listener as MamSingleEventListener
                val clazz: Class<*> = mamListener.javaClass
                if (clazz.superclass != null) {
                    val field = clazz.superclass.getDeclaredField("impl")
                    field.isAccessible = true
                    val impl = field.get(mamListener)
                    return impl as? EventListener
                }
            }
            return listener
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
