package unnamed

import com.netease.bae.message.MatchSuccessMessage

/**
 * Takes a "break" match (a match that interrupts the user) instead of the call screen, for users
 * whose region handles it apart.
 */
interface IBreakMatchService {
    fun onBreakMatch(message: MatchSuccessMessage)
}
