package com.netease.live.im.session.context

import com.netease.cloudmusic.inim.INimService
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.nim.INimBizService
import unnamed.NimMessageProxy
import unnamed.ServiceLocator

/**
 * The session context of the app: the registered IM services and the API retrofit.
 */
class SessionContext : ISessionContext {

    override val nimService: INimService
        get() = ServiceLocator.getService(INimService::class.java)

    override val sessionService: ISessionService
        get() = ServiceLocator.getService(ISessionService::class.java)

    override val nimBizService: INimBizService
        get() = ServiceLocator.getService(INimBizService::class.java)

    override fun provideNimBridge(): NimMessageProxy {
        return NimMessageProxy(nimService)
    }

    override fun <T> serviceCreate(clazz: Class<T>): T {
        return ServiceLocator.getService(INetworkService::class.java).getApiRetrofit().create(clazz)
    }
}
