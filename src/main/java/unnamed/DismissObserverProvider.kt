package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface DismissObserverProvider {
    /**
     * This is a function, not a property, so implementers may return a new observer on each call.
     */
    fun dismiss(): IEventObserver<String>
}
