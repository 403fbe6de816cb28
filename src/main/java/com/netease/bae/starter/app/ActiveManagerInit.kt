/*
 * Registers the app's active listener and a UserOnlineServiceImpl under IUserOnlineService, then
 * asks ServiceLocator for IUserOnlineService and starts online reporting on it, all off the main
 * thread.
 */
package com.netease.bae.starter.app

import biz.IUserOnlineService
import biz.pelvivio.ActiveManager
import com.netease.bae.user.online.UserOnlineServiceImpl
import com.netease.init.InitTask
import unnamed.ServiceFacade
import unnamed.ServiceLocator

class ActiveManagerInit : InitTask() {
    override fun init() {
        ActiveManager.registerAppListener()
        ServiceFacade.registerService(IUserOnlineService::class.java, UserOnlineServiceImpl())
        ServiceLocator.instance.getService(IUserOnlineService::class.java)
            .initOnlineReport()
    }

    override val isAsyncThread: Boolean get() = true

    override val name: String get() = "ActiveManagerInit"
}
