/*
 * Startup task that replays the stored login state at app start. In the main process, if a user is
 * already logged in, it broadcasts a login event for that user through the event center on an IO
 * coroutine. In any other process that runs it, it calls Session.observeLoginState() instead. It
 * is skipped for process types 5, 17 and 18 and declares that it needs permission.
 */
package com.netease.bae.starter.all

import com.netease.bae.user.i.Session
import com.netease.bae.user.i.event.LoginInfo
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.init.InitTask
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.ServiceLocator
import unnamed.TabType
import unnamed.UserEventObservers
import unnamed.ioDispatcher

/**
 * 登录状态分发
 */
class LoginEventInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 17, 18)
    }

    override fun processType(): TabType = TabType.ALL

    override val needsPermission: Boolean get()  = true

    override val name: String get() = "LoginEventInit"

    override fun init() {
        if (ApplicationWrapper.getInstance().isMainProcess()) {
            if (Session.isLoggedIn) {
                // userId is read before the coroutine starts, but the profile is read inside it,
                // so the profile is whatever the session holds when the IO work runs.
                val userId = Session.userId
                GlobalCoroutineScope.launch(ioDispatcher()) {
                    ServiceLocator.getService(IEventCenter::class.java).of(UserEventObservers::class.java).login().broadcast(LoginInfo(userId, false, Session.getProfile()))
                }
            }
        } else {
            Session.observeLoginState()
        }
    }
}
