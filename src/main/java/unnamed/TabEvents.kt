package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channels of the home screen, obtained through IEventCenter.of(TabEvents).
 */
interface TabEvents {
    /** The home pager moved to another tab, with its position. */
    fun tabChanged(): IEventObserver<Int>
}
