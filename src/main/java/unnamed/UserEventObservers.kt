package unnamed

import com.netease.bae.user.i.event.LoginInfo
import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * login and logout are functions that return observers; the other three are properties.
 */
internal interface UserEventObservers {
    fun login(): IEventObserver<LoginInfo>
    fun logout(): IEventObserver<String>
    val followObserver: IEventObserver<Boolean>
    val muteObserver: IEventObserver<Boolean>
    val blockObserver: IEventObserver<Boolean>
}
