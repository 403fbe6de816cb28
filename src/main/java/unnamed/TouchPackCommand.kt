package unnamed

import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * Sessions whose remote data must be fetched again, by session type.
 */
class TouchPackCommand(val touches: Map<SessionTypeEnum, List<String>?>) : CommandHandler {
    override fun execute(pack: CommandPack) {
        touches.forEach { (type, ids) ->
            ids?.forEach { pack.add(SessionUtils.buildUniqueId(it, type)) }
        }
    }

    override fun toString(): String {
        return "TouchPackCommand(touches=${touches.mapValues { it.value?.size ?: 0 }})[${hashCode()}]"
    }
}
