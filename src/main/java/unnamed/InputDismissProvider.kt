package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event-center channel: true asks the chat input to close its reply-topic list.
 */
interface InputDismissProvider {
    fun dismissEvent(): IEventObserver<Boolean>
}
