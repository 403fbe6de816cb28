/*
 * Starts type binding at startup, choosing the path by process. The main process runs
 * AutoBindStarter against the startup application. Any other process that is not excluded only
 * initialises the TypeBindingUtils registry.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.common.nova.autobind.TypeBindingUtils
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.AutoBindStarter
import unnamed.ProcessUtils2
import unnamed.TabType

internal class TypeBindingInit: InitTask(){
    override val name = "TypeBindingInit"

    override fun excludedProcessTypes(): List<Int?>? = listOf(
        5,
        18,
        2,
    )

    override fun processType(): TabType = TabType.ALL

    override fun init() {
        // Exactly one branch runs, so a non-main process never calls AutoBindStarter.
        if(ProcessUtils2.isMainProcess()){
            AutoBindStarter.start(StartupManager.application)
        }else{
            TypeBindingUtils.initRegistry()
        }
    }
}
