package com.netease.live.im.session.context

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.inim.INimService
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.nim.INimBizService
import unnamed.NimMessageProxy

/**
 * What sessions, loaders and contact sources reach the IM and the app's servers through.
 */
interface ISessionContext : INoProguard {
    val nimService: INimService

    val sessionService: ISessionService

    val nimBizService: INimBizService

    /**
     * Named requests to the NIM service (history, recent contacts, sends, ...).
     */
    fun provideNimBridge(): NimMessageProxy

    /**
     * A client of one of the app's server APIs.
     */
    fun <T> serviceCreate(clazz: Class<T>): T
}
