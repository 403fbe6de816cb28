package unnamed

import com.netease.live.im.manager.ISessionService

/**
 * Collects what MessageDetailActivity hands to its fragment about the session being opened.
 */
object MessageDetailHelper {

    private val sessions = mutableMapOf<String, AccountMatchInfo>()

    /**
     * Drops the data of sessions opened before, so each opening reads the session afresh.
     */
    fun prepare() {
        sessions.clear()
    }

    /**
     * The account and whether its P2P session is marked as matching.
     */
    fun obtainSessionData(sessionId: String): AccountMatchInfo {
        return sessions.getOrPut(sessionId) {
            val matching = sessionId.isNotEmpty() &&
                ServiceLocator.getService(ISessionService::class.java).getP2p(sessionId).property.isMatching
            AccountMatchInfo(sessionId, matching)
        }
    }
}
