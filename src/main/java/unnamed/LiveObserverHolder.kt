package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Supplies the observers for translate events that show and hide.
 */
interface LiveObserverHolder {
    fun getShowObserver(): IEventObserver<TranslateEvent>

    fun getHideObserver(): IEventObserver<TranslateEvent>

    /**
     * A chat's translate setting changed: posted when it is set, observed by the open chat.
     */
    val translateEvent: IEventObserver<TranslateEvent>
}
