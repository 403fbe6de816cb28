package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Events of the long-press menu on a chat message; IEventCenter.of(...) backs each member.
 */
interface MessageEventCenter {
    val revokeEvent: IEventObserver<SingleMessage>

    val translateEvent: IEventObserver<SingleMessage>

    val copyEvent: IEventObserver<SingleMessage>

    val showOperationEvent: IEventObserver<Boolean>
}
