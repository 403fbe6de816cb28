package com.netease.bae.starter.all

import com.netease.appservice.network.antispam.AntiSpamManager
import com.netease.init.InitTask

/**
 * Starts the anti-cheat SDK early, before the network is set up.
 */
class AntiSpamInitFirst : InitTask() {

    override fun init() {
        AntiSpamManager.initialize()
    }

    override fun excludedProcessTypes(): List<Int?>? = listOf(5, 17, 18)

    override val name: String get() = "AntiSpamInitFirst"
}
