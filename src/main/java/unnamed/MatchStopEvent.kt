package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channel that asks a running face match to stop its heartbeat.
 */
interface MatchStopEvent {
    fun stopMatch(): IEventObserver<Boolean>
}
