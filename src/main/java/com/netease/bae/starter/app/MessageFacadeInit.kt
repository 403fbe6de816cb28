package com.netease.bae.starter.app

import com.netease.bae.message.impl.MessageInitializer
import com.netease.init.InitTask
import com.netease.init.StartupManager

/**
 * Registers the message module's services: sessions, contacts, drafts and decoders.
 */
class MessageFacadeInit : InitTask() {

    override fun init() {
        MessageInitializer.init(StartupManager.application)
    }

    override val name: String get() = "MessageFacadeInit"
}
