package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * The event center's channel for a user being put on or taken off the blacklist.
 */
interface BlacklistEvent {
    fun blacklistChanged(): IEventObserver<BlacklistEventArgs>
}
