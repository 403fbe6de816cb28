package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface ChatupEvents {
    /**
     * Carries the id of the user whose chat-up animation has finished.
     */
    fun chatupDone(): IEventObserver<String>
}
