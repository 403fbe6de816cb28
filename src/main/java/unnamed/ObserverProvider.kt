package unnamed

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channels of the home page: an Int event, the tab whose list has loaded, and the user that
 * a list row chatted up.
 */
interface ObserverProvider {
    val observer: IEventObserver<Int>

    val countObserver: IEventObserver<Int>

    val userObserver: IEventObserver<UserBase?>
}
