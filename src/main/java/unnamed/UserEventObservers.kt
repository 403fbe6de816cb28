package unnamed

import com.netease.bae.user.i.event.LoginInfo
import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Event channels of the account module, obtained through IEventCenter.of(UserEventObservers).
 */
internal interface UserEventObservers {
    /** A user logged in (broadcast to all processes), with the user's details. */
    fun login(): IEventObserver<LoginInfo>

    /** A user logged out (broadcast), with the old user id. */
    fun logout(): IEventObserver<String>

    /** Login finished and the home page is opening: login pages close on true. */
    fun loginStatus(): IEventObserver<Boolean>

    /** A phone number was bound from the phone page: that page closes on true. */
    fun bindPhoneSuccess(): IEventObserver<Boolean>

    /** Sent by other processes to ask the main process to log the user out. */
    fun logoutRequest(): IEventObserver<Boolean>
}
