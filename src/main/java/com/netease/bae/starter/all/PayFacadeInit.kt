package com.netease.bae.starter.all

import com.netease.appcommon.log.BaseViewModel
import com.netease.init.InitTask
import unnamed.PayServiceRegistry
import unnamed.PaymentConfig
import unnamed.PaymentProviderRegistry
import unnamed.TabType

/**
 * PayFacade 初始化并注册服务与日志相关配置
 */
class PayFacadeInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 17, 18)
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() = "PayFacadeInit"

    override fun init() {
        // The registry is set up before the logger is attached; payment log maps go to the app log,
        // batched.
        PayServiceRegistry.registerServices()
        PaymentProviderRegistry.register(object : PaymentConfig {
            override fun onLog(map: Map<String, Any>) {
                BaseViewModel.logBatch(map)
            }
        })
    }
}
