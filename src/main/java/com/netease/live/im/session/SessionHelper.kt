package com.netease.live.im.session

import androidx.lifecycle.Observer
import com.netease.bae.user.i.event.LoginInfo
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ServiceFacade
import unnamed.UserEventObservers

object SessionHelper {

    /**
     * Runs [block] once the account is logged in: at once when it already is, else on the next
     * login event, once.
     */
    fun onLoginReady(block: () -> Unit) {
        if (com.netease.bae.user.i.Session.isLoggedIn()) {
            block()
            return
        }
        val login = ServiceFacade.get(IEventCenter::class.java).of(UserEventObservers::class.java).login()
        login.observeNoStickyForever(object : Observer<LoginInfo> {
            override fun onChanged(value: LoginInfo) {
                login.removeObserver(this)
                block()
            }
        })
    }
}
