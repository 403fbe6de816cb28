/*
 * Pairs an anti-cheat config with an interceptor provider as one immutable value.
 */
package unnamed

data class ServiceBean(
    val cheatModel: AntiCheatConfig,
    val service: InterceptorProvider
)
