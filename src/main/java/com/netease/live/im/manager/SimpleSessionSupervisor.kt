/*
 * Variant of SessionSupervisor that resolves the session context, contact repository and NIM
 * services through MultiTypeFacade instead of the service locator. It keeps its own nimService2
 * because the parent's service field is private. It overrides all three bind and unbind methods so
 * that they act on that field together.
 */
package com.netease.live.im.manager

import com.netease.cloudmusic.core.nim2.facade.MultiTypeFacade
import com.netease.cloudmusic.inim.INimFactory
import com.netease.cloudmusic.inim.INimService
import com.netease.live.im.contact.ContactRepositoryImpl
import unnamed.ContactRepository
import com.netease.live.im.session.context.ISessionContext
import unnamed.GlobalCoroutineScope

class SimpleSessionSupervisor() : SessionSupervisor() {

    private val context: ISessionContext =
        MultiTypeFacade.getNotNull(ISessionContext::class.java)

    override val contactLoader: ContactRepository by lazy {
        ContactRepositoryImpl(
            GlobalCoroutineScope.instance, context
        )
    }

    /**
     * Declared after context because its initializer reads it; the parent's own service lookup
     * still runs during superclass construction.
     */
    private var nimService2: INimService = context.nimService

    override fun bindService(serviceId: Int) {
        nimService2 = MultiTypeFacade.getNotNull(INimFactory::class.java).get(serviceId)
        nimService2.bindService(serviceId, callback)
    }

    override fun bindService(serviceId: Int, enabled: Boolean) {
        nimService2 = MultiTypeFacade.getNotNull(INimFactory::class.java).get(serviceId)
        nimService2.bindService(serviceId, enabled, callback)
    }

    override fun unbindService() {
        nimService2.unbindService(callback)
    }

}
