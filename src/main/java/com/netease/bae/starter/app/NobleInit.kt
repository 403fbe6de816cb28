/*
 * Creates a NobleManager and fetches its noble resources right away only if a session is already
 * logged in. It then registers the manager with ServiceLocator under INobleManger. The task
 * declares that it needs permission and is excluded from several process types.
 */
package com.netease.bae.starter.app

import com.netease.bae.user.i.Session
import com.netease.bae.user.i.noble.INobleManger
import com.netease.bae.user.i.noble.NobleManager
import com.netease.init.InitTask
import unnamed.ServiceLocator
import unnamed.TabType

class NobleInit : InitTask() {
    override fun init() {
        val serviceLocator = ServiceLocator.instance
        val nm = NobleManager()
        if (Session.instance.isLoggedIn()) {
            nm.fetchNobleResources()
        }
        serviceLocator.registerService(INobleManger::class.java, nm)
    }

    override val needsPermission: Boolean get() = true
    override fun excludedProcessTypes(): List<Int?>? =
        listOf(5, 2, 18,
            17)

    override fun processType(): TabType = TabType.ALL
}
