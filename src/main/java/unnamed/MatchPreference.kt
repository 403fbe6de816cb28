/*
 * Preference store, in the maskMatch file by default, that holds match ids per user and target.
 */
package unnamed

import com.netease.bae.user.i.Session

class MatchPreference(private val spFileName: String = "maskMatch", private val multiProcess: Boolean = true) :
    PreferenceStore2(spFileName, multiProcess) {

    /**
     * Stores 0 under the bare target key, which is separate from the matchId_<user>_<target> key
     * used below.
     */
    fun markMatched(target: String) {
        set(target, 0L)
    }

    /**
     * Example: user 42 and target abc read key matchId_42_abc; if that key is missing, the result
     * is 0.
     */
    fun getMatchId(target: String): Long {
        return get("matchId_" + Session.userId + "_" + target, 0L)
    }

    fun setMatchId(target: String, matchId: Long) {
        set("matchId_" + Session.userId + "_" + target, matchId)
    }
}
