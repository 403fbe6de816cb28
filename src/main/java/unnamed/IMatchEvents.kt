package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Match events of the event center: IEventCenter.of(IMatchEvents::class.java).matchEnd().
 */
interface IMatchEvents {
    /**
     * Posted with true when a voice or video match ends (cancelled, answered or left).
     */
    fun matchEnd(): IEventObserver<Boolean>
}
