/*
 * Route entry pairing a URI with an optional handler class; it stays disabled unless a subclass
 * overrides isEnabled.
 */
package unnamed

open class Route3(
        val uri: String,
        private val interceptor: Class<out UriRouteHandler>? = null
) {
    open val isEnabled: Boolean = false
    
    val interceptorClass: Class<out UriRouteHandler>?
        get() = interceptor
}
