/*
 * Picks between two host sets, the main hosts and the secondary hosts.
 */
package unnamed

object ServerHostConfig {
    val mainDomain = "alpha.example"
    val apiHost = "service.alpha.example"
    val h5Host = "web.alpha.example"
    private val staticHost = "static.alpha.example"

    val secondaryDomain = "beta.example"
    val secondaryApiHost = "service.beta.example"
    val secondaryH5Host = "web.beta.example"
    private val secondaryStaticHost = "static.beta.example"

    fun resolveApiHost(input: String): String {
        return when {
            // Empty input picks by channel, main outside the China channel and secondary inside
            // it; input found inside apiHost, such as apiHost itself, switches to
            // secondaryApiHost; anything else gets apiHost.
            input.isEmpty() -> if (!RegionUtils.isChinaChannel()) apiHost else secondaryApiHost
            apiHost.contains(input) -> secondaryApiHost
            else -> apiHost
        }
    }

    fun resolveDomain(input: String): String {
        return when {
            // The same rule applies to the domains.
            input.isEmpty() -> if (!RegionUtils.isChinaChannel()) mainDomain else secondaryDomain
            mainDomain.contains(input) -> secondaryDomain
            else -> mainDomain
        }
    }
}
