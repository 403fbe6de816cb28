/*
 * Registers a provider lambda with ServiceFacade that answers IFlutterService requests through
 * createFlutterService. When and how often the lambda runs is left to the facade, and process
 * types 5, 17 and 18 skip the task.
 */
package com.netease.bae.starter.all

import biz.flutter.IFlutterService
import com.netease.bae.flutter.FlutterServiceImpl
import com.netease.init.InitTask
import unnamed.ServiceFacade
import unnamed.TabType

/**
 * Flutter模块服务提供者
 *
 */
class FlutterServiceInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(5, 17, 18)
    }

    override fun init() {
        ServiceFacade.registerServiceProvider(IFlutterService::class.java
            ) { type -> createFlutterService(type) }
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "FlutterServiceInit"
    }

    /**
     * 创建服务提供者
     *
     * @param type 所需服务的类
     * @return any object, the interface type
     */
    private fun createFlutterService(type: Class<*>?): IFlutterService {
        // The type parameter is not read, so each call constructs a new FlutterServiceImpl
        // regardless of the class asked for.
        return FlutterServiceImpl()
    }

}
