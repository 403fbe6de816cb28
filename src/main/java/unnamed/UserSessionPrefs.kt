/*
 * Stores per-session integer flags in a preference file named after the current session's user id.
 * Keys combine the user id and session id. 1 means set and 0 means cleared.
 */
package unnamed

import com.netease.bae.user.i.Session

class UserSessionPrefs(
    private val spFileName: String = "group_${Session.instance.userId}",
    private val multiProcess: Boolean = true
) : PreferenceStore2(spFileName, multiProcess) {

    fun getSessionFlag(userId: String, sessionId: String): Int {
        // A key that was never written reads as 0, the same as a cleared flag. For user 42 and
        // session abc, the key is user_session_42_abc.
        return get("user_session_${userId}_$sessionId", 0)
    }

    fun setSessionFlag(userId: String, sessionId: String) {
        set("user_session_${userId}_${sessionId}", 1)
    }

    fun clearSessionFlag(userId: String, sessionId: String) {
        set("user_session_${userId}_${sessionId}", 0)
    }

}
