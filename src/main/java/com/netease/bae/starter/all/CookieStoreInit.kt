/*
 * The CustomCookieStore instance is handed to ServiceFacade under ICookieStore, with process type
 * TabType.ALL.
 */
package com.netease.bae.starter.all

import com.netease.appservice.network.cookie.CustomCookieStore
import com.netease.cloudmusic.network.cookie.store.ICookieStore
import com.netease.init.InitTask
import unnamed.ServiceFacade
import unnamed.TabType

/**
 * Registers the app's cookie store as ICookieStore.
 */
class CookieStoreInit : InitTask() {

    override fun init() {
        // Registered under the interface, so lookups by ICookieStore get this instance.
        ServiceFacade.registerService(ICookieStore::class.java, CustomCookieStore.getInstance())
    }

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "CookieStoreInit"
}
