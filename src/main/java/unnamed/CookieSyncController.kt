/*
 * Config source holding a cookie map, a preference store, a cookie-update callback and two
 * optional callbacks that produce strings.
 */
package unnamed

import com.netease.cloudmusic.utils.sp.BasePreference

class CookieSyncController(
    val map: CookieMap,
    val storage: BasePreference,
    val updateCookie: (String) -> Unit
) : ConfigSource {
    var firstCallback: (() -> String)? = null
    var secondCallback: (() -> String)? = null
}
