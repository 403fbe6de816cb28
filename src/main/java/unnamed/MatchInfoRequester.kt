/*
 * Contract for fetching match info for a target user, delivered through an optional callback whose
 * info may be null.
 */
package unnamed

import com.netease.bae.home.impl.match.IMatchInfo

/**
 * 请求缘分值
 */
interface MatchInfoRequester {

    fun requestMatchInfo(targetUserId: Int, callback: ((info: IMatchInfo?) -> Unit)?)

}
