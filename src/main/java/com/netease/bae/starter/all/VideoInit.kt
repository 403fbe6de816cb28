/*
 * Registers a LifecycleViewCreator factory with ServiceFacade at startup in processes outside the
 * three excluded types. The Class argument the factory receives is ignored.
 */
package com.netease.bae.starter.all

import com.netease.init.InitTask
import unnamed.LifecycleViewCreator
import unnamed.LifecycleViewCreatorImpl
import unnamed.ServiceFacade
import unnamed.TabType

internal class VideoInit : InitTask() {
    override val name = "VideoInit"
    override fun excludedProcessTypes(): List<Int?>? = listOf(
        5,
        17,
        18
    )

    override fun init() {
        ServiceFacade.registerServiceProvider(LifecycleViewCreator::class.java){c-> createVideoManager(c) }
    }

    override fun processType(): TabType = TabType.ALL
    /**
     * Builds a new LifecycleViewCreatorImpl on every call and never reads the class parameter.
     */
    private fun createVideoManager(c:Class<*>):LifecycleViewCreator{
        return LifecycleViewCreatorImpl()
    }

}
