package com.netease.bae.starter.all

import biz.IGmoyiCompatReverseInvokeService
import com.netease.bae.app.serviceImpl.GmoyiCompatReverseInvokeServiceImpl
import com.netease.init.InitTask
import unnamed.ServiceFacade
import unnamed.TabType

/**
 * Registers the service through which library code asks the app about its own screens.
 */
class CompatReverseInvokeServiceInit : InitTask() {

    override fun init() {
        ServiceFacade.registerService(IGmoyiCompatReverseInvokeService::class.java, GmoyiCompatReverseInvokeServiceImpl())
    }

    override fun processType(): TabType = TabType.ALL

    override val name: String get() = "CompatReverseInvokeServiceInit"
}
