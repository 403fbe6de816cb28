/*
 * Callback that decides whether a given match info is accepted and is told when matching times
 * out.
 */
package unnamed

import com.netease.bae.home.impl.match.IMatchInfo

interface MatchListener {
    fun matches(matchInfo: IMatchInfo): Boolean
    fun timeout()
}
