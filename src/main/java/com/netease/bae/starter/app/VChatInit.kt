/*
 * Registers with ServiceFacade, at priority 1, a provider that answers ChatState2 requests with a
 * MatchService.
 */
package com.netease.bae.starter.app

import com.netease.bae.message.impl.vchat.MatchService
import com.netease.init.InitTask
import unnamed.ChatState2
import unnamed.ServiceFacade

class VChatInit : InitTask() {

    override fun priority(): Int = 1

    companion object {
        /**
         * serviceClass is not used; each call builds a new MatchService.
         */
        private fun createMatchService(serviceClass: Class<*>): ChatState2 {
            return MatchService()
        }
    }

    override fun init() {
        ServiceFacade.registerServiceProvider(ChatState2::class.java) {
            createMatchService(it)
        }
    }

    override val name: String get() = "VChatInit"
}
