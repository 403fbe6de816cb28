/*
 * Two factories are registered with ServiceFacade: BrowserPluginsFactory under PluginFactory and
 * TitlePluginFactory under BrowserPluginService.
 */
package com.netease.bae.starter.all

import com.netease.appcommon.browser.TitlePluginFactory
import com.netease.bae.browser.BrowserPluginsFactory
import com.netease.init.InitTask
import unnamed.BrowserPluginService
import unnamed.PluginFactory
import unnamed.ServiceFacade

/**
 * Registers the plugin factory of the image and video browser.
 */
class BrowserPluginsInit : InitTask() {

    override fun init() {
        ServiceFacade.registerService(PluginFactory::class.java, BrowserPluginsFactory())
        // The key here is BrowserPluginService although the value is a title plugin factory, so
        // lookups must use that key.
        ServiceFacade.registerService(BrowserPluginService::class.java, TitlePluginFactory())
    }

    override val name: String get() = "BrowserPluginsInit"
}
