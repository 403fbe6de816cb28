package unnamed

/**
 * Looks at a holder's start (true) or stop (false) before it runs; returning true cancels it.
 */
fun interface PluginInterceptor<META> {
    fun intercept(isPlugin: Boolean, meta: META): Boolean
}
