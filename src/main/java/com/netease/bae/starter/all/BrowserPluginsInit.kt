package com.netease.bae.starter.all

import com.netease.bae.browser.BrowserPluginsFactory
import com.netease.init.InitTask
import unnamed.PluginFactory
import unnamed.ServiceFacade

/**
 * Registers the plugin factory of the image and video browser.
 */
class BrowserPluginsInit : InitTask() {

    override fun init() {
        ServiceFacade.registerService(PluginFactory::class.java, BrowserPluginsFactory())
    }

    override val name: String get() = "BrowserPluginsInit"
}
