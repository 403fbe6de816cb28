/*
 * Treats the user as logged in only when the cached IM login matches the current app session user.
 */
package unnamed

import com.netease.cloudmusic.core.ISession
import com.netease.nimlib.sdk.auth.LoginInfo

fun isLoggedIn() = getCurrentLoginInfo() != null

private fun getCurrentLoginInfo(): LoginInfo? {
    val uid = NimLoginCache.getUid()
    val loginInfo = NimLoginCache.getCurrentLoginInfo()
    // Returns null when the cached uid is null or empty, or differs from the session's user id. A
    // missing ISession service also gives null. A matching uid returns the cached login info, and
    // isLoggedIn is false if that is null.
    return if (uid.isNullOrEmpty() || uid != ServiceFacade.getService(ISession::class.java)?.strUserId) null else loginInfo
}
