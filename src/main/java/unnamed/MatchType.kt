/*
 * Match categories, each carrying an integer code from 1 to 3.
 */
package unnamed

enum class MatchType(val value: Int) {
    QUICK_MATCH_VOICE(1),
    QUICK_MATCH_VIDEO(2),

    RECHARGE_WITHDRAW(3)
}
