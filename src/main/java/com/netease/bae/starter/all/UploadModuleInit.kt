/*
 * Registers a FileUploader factory with ServiceFacade during startup in processes not excluded.
 * isAsyncThread is set to true for this task. Each time the factory is invoked, it returns a
 * HeatupUploader.
 */
package com.netease.bae.starter.all

import com.netease.init.InitTask
import unnamed.FileUploader
import unnamed.ServiceFacade
import unnamed.TabType

internal class UploadModuleInit : InitTask() {
    override val name = "UploadModuleInit"
    override fun excludedProcessTypes(): List<Int?>? =
        listOf(
            5,
            18,
        )

    override val isAsyncThread: Boolean get() {
        return true
    }

    override fun init() {
        ServiceFacade.registerServiceProvider(FileUploader::class.java){ createUploader(it) }
    }

    /**
     * The Class argument is unused. Every call builds a new HeatupUploader, so separate calls do
     * not share one instance.
     */
    private fun createUploader(c:Class<*>):FileUploader{
        return HeatupUploader()
    }

    override fun processType(): TabType = TabType.ALL

}
