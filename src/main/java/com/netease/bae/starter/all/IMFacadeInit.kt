/*
 * Registers the IM services and the session services, then fetches ISessionService from
 * ServiceLocator. That service gets a SingleSessionFactory for P2P sessions and a
 * TeamSessionFactory for Team sessions. The task needs permission and skips process types 5 and
 * 18.
 */
package com.netease.bae.starter.all

import com.netease.init.InitTask
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.IMServiceRegistry
import unnamed.SessionServices
import unnamed.SingleSessionFactory
import unnamed.ServiceLocator
import unnamed.TabType
import unnamed.TeamSessionFactory

/**
 * 网易云信初始化
 *
 */
class IMFacadeInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(5, 18)
    }

    override fun init() {
        IMServiceRegistry.registerIMService()
        SessionServices.registerServices()
        val sessionService = ServiceLocator.getService(
            ISessionService::class.java)
        // The lookup runs after both register calls. Each SessionTypeEnum gets its own factory,
        // and no other session type is given one here.
        sessionService.setSessionFactory(SessionTypeEnum.P2P, SingleSessionFactory())
        sessionService.setSessionFactory(SessionTypeEnum.Team, TeamSessionFactory())
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val needsPermission: Boolean get() {
        return true
    }

    override val name: String get() {
        return "IMFacadeInit"
    }
}
