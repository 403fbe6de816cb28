package com.netease.bae.starter.all

import com.netease.cloudmusic.core.link.DefaultLinkConfig
import com.netease.init.InitTask

/**
 * Loads the bundled link config (assets/default_link_config.json), which WebUrlResolver falls back
 * to for a page key the remote custom config does not hold.
 */
class CoreLinkInit : InitTask() {

    override fun init() {
        DefaultLinkConfig.initConfig()
    }

    override val name: String get() = "CoreLinkInit"
}
