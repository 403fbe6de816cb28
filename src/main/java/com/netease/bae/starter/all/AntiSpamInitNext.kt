package com.netease.bae.starter.all

import com.netease.appservice.network.antispam.AntiSpamManager
import com.netease.init.InitTask

/**
 * Once the network and the security module are up, asks again for the anti-cheat token.
 */
class AntiSpamInitNext : InitTask() {

    override val isAsyncThread: Boolean get() = true

    override fun init() {
        AntiSpamManager.refreshToken()
    }

    override fun excludedProcessTypes(): List<Int?>? = listOf(5, 17, 18)

    override val name: String get() = "AntiSpamInitNext"
}
