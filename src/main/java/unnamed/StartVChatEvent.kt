package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event-center channel: true once a voice or video call has been started from a chat.
 */
interface StartVChatEvent {
    fun vChatStarted(): IEventObserver<Boolean>
}
