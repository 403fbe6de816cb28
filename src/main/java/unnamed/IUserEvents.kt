package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * User events of the event center: IEventCenter.of(IUserEvents::class.java).logout().
 */
interface IUserEvents {
    /**
     * Posted when the user logs out.
     */
    fun logout(): IEventObserver<Any?>
}
