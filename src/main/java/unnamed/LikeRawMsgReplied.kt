package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event-center channel told when a liked chat-up message has been replied to.
 */
interface LikeRawMsgReplied {
    fun event(): IEventObserver<Boolean>
}
