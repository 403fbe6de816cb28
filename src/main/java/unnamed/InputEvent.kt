package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channels of the chat input, obtained through IEventCenter.of(InputEvent).
 */
interface InputEvent {
    /** A tap landed outside the input area while the keyboard or emoji panel was open. */
    fun outsideClick(): IEventObserver<Boolean>

    /** A drag started outside the input area. */
    fun outsideDragStart(): IEventObserver<Boolean>
}
