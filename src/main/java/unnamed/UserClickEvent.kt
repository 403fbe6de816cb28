package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channel, obtained through IEventCenter.of(UserClickEvent), carrying the id of a user that
 * a Flutter page tapped.
 */
interface UserClickEvent {
    fun getClickObserver(): IEventObserver<String>
}
