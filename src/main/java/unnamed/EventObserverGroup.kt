package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channels of the team chat input, obtained through IEventCenter.of(EventObserverGroup).
 */
interface EventObserverGroup {
    /** An item was long-clicked (true) or released (false) while the input is shown. */
    fun refreshObserver(): IEventObserver<Boolean>

    /** The keyboard is to be put down. */
    fun keyboardObserver(): IEventObserver<Boolean>

    /** The input is to go back to its idle state with the keyboard down. */
    fun eventObserver(): IEventObserver<Boolean>
}
