/*
 * Enumerates invite origins, each with an integer source code; DO_NOT_HANDLE uses -1.
 */
package unnamed

enum class InviteSource(val source: Int) {
    DO_NOT_HANDLE(-1),
    AUTO_INVITE(0),
    QUICK_MATCH(1),
    INVITE(2),
    ACTIVE_MIC(3),
    GIFT_GUIDE(4),
    MIC_CP_QUICK_REACH(5)
}
