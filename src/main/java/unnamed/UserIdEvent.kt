package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channel, obtained through IEventCenter.of(UserIdEvent), carrying the id of a user that
 * was just chatted up.
 */
interface UserIdEvent {
    fun build(): IEventObserver<String>
}
