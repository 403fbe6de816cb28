/*
 * Holds a request URL, which can be changed, and whether its preload succeeded (false by default).
 */
package unnamed

data class RpcRequest(var url: String, var isPreloadSuccess: Boolean = false)
