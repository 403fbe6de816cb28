/*
 * Startup task that asks the ICustomConfig service to fetch on an IO coroutine. Because launch
 * returns at once, init does not wait for the fetch to finish, and the task needs no permission.
 */
package com.netease.bae.starter

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.init.InitTask
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.ServiceFacade

class CustomConfigFetchInit: InitTask() {

    private fun fetchCustomConfig() {
        GlobalCoroutineScope.instance.launch(IoDispatcher.getDispatcher()) {
            ServiceFacade.getService(ICustomConfig::class.java).fetch()
        }
    }

    override val isAsyncThread: Boolean get() {
        return true
    }

    override val needsPermission: Boolean get() {
        return false
    }

    override fun init() {
        fetchCustomConfig()
    }

    override val name: String get() {
        return "CustomConfigFetchInit"
    }
}
