package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channels of the top bar pushes, obtained through IEventCenter.of(TopBarEvents).
 */
interface TopBarEvents {
    /** True hides the push shown in the top bar. */
    fun closeTopBar(): IEventObserver<Boolean>
}
