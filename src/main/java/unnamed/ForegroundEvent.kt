package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event-center channel that carries true each time the app comes to the foreground.
 */
interface ForegroundEvent {
    fun foreground(): IEventObserver<Boolean>
}
