/*
 * Registers a provider lambda for IDressManager with ServiceFacade and builds nothing itself:
 * whenever the facade invokes the lambda, createDressManager supplies the instance. Process types
 * 5, 17 and 18 are left out.
 */
package com.netease.bae.starter.all

import com.netease.bae.user.dress.DressManagerImpl
import com.netease.bae.user.i.dress.IDressManager
import com.netease.init.InitTask
import unnamed.ServiceFacade
import unnamed.TabType

/**
 * 装扮管理器
 *
 */
class DressManagerInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(5, 17, 18)
    }

    override fun init() {
        ServiceFacade.registerServiceProvider(IDressManager::class.java
            ) { type -> createDressManager(type) }
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    /**
     * 创建服务提供者
     *
     * @param type 所需服务的类
     * @return any object, the interface type
     */
    private fun createDressManager(type: Class<*>?): IDressManager {
        // The type argument is ignored, so every call returns a new DressManagerImpl whatever
        // class was requested.
        return DressManagerImpl()
    }

}
