/*
 * Supplies two event observers: one for UserBase values and one for integer counts.
 */
package unnamed

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.eventcenter.IEventObserver

interface ObserverProvider2 {
    fun getUserObserver(): IEventObserver<UserBase>
    fun getCountObserver(): IEventObserver<Int>
}
