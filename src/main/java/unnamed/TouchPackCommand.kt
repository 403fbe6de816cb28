package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * Sessions whose remote data must be fetched again, by session type. The ids stay in touches, where the
 * filler that refreshes them reads them, and are not put into the pack: the list also touches rows that
 * have no session behind them (the party room row, type None).
 */
class TouchPackCommand(val touches: Map<SessionTypeEnum, List<String>?>) : CommandHandler {
    override fun toString(): String {
        return "TouchPackCommand(touches=${touches.mapValues { it.value?.size ?: 0 }})[${hashCode()}]"
    }
}
