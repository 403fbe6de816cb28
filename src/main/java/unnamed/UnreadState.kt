package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * The unread counts of the session list, by session type.
 */
class UnreadState {
    private val counts = HashMap<SessionTypeEnum, Int>()

    @Synchronized
    fun update(type: SessionTypeEnum, count: Int) {
        counts[type] = count
    }

    @Synchronized
    fun get(type: SessionTypeEnum): Int = counts[type] ?: 0

    @get:Synchronized
    val total: Int
        get() = counts.values.sum()
}
