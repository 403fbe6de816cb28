package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channel through which the login flow asks its open pages (such as profile setup) to
 * close: posting true on [finishSignal] finishes every page that listens.
 */
interface PageFinishEvent {
    fun finishSignal(): IEventObserver<Boolean>
}
