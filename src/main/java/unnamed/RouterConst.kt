package unnamed

import android.net.Uri

/**
 * The app's own route addresses (gmoyi://nmy/PATH, the scheme that RouterInit gives the router and
 * the host that every registered route uses), under the name that many callers use; the address
 * itself is built by RouteParamUtils.buildPathUri.
 */
object RouterConst {

    /**
     * The route address made of paths, each appended as it is (e.g. listOf("party/room") gives
     * gmoyi://nmy/party/room).
     */
    @JvmStatic
    fun getUri(paths: List<String>): Uri = RouteParamUtils.buildPathUri(paths)
}
