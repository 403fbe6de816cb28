/*
 * Exposes an event observer that carries UserBase values.
 */
package unnamed

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.eventcenter.IEventObserver

interface UserEventProvider {
    val userEventObserver: IEventObserver<UserBase>
}
