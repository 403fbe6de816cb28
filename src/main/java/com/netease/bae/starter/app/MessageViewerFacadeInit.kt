package com.netease.bae.starter.app

import com.netease.bae.message.impl.MessageRegistrar
import com.netease.init.InitTask
import unnamed.TabType

class MessageViewerFacadeInit : InitTask() {

    override fun init() {

        MessageRegistrar.register()

    }

    /**
     * Not run in these two process types, which FloatingWindowInit also excludes.
     */
    override fun excludedProcessTypes(): List<Int?>? = listOf(5, 18)

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "MessageViewerFacadeInit"
}
