package com.netease.bae.starter.app

import com.netease.bae.message.impl.MessageRegistrar
import com.netease.init.InitTask
import unnamed.TabType

class MessageViewerFacadeInit : InitTask() {

    override fun init() {

        MessageRegistrar.register()

    }

    /**
     * Runs only for these two type codes, which also appear in FloatingWindowInit.
     */
    override fun excludedProcessTypes(): List<Int?>? = listOf(5, 18)

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "MessageViewerFacadeInit"
}
