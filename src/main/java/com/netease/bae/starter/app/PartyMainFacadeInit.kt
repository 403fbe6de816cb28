/*
 * Initialises the party live mini plugin with the application in every process the task runs in,
 * but registers chat attachment types only in the main process. The task is excluded from three
 * process types across all tab scopes.
 */
package com.netease.bae.starter.app

import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.ChatAttachmentRegistry
import unnamed.PartyLiveMiniPlugin
import unnamed.ProcessUtils2
import unnamed.TabType

class PartyMainFacadeInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? = listOf(5,
        17, 18)

    override fun processType(): TabType = TabType.ALL

    override fun init() {
        val application = StartupManager.application
        PartyLiveMiniPlugin.initialize(application)

        if (ProcessUtils2.isMainProcess()) {
            ChatAttachmentRegistry.registerAttachments()
        }
    }

    override val name: String get() = "PartyMainFacadeInit"
}
