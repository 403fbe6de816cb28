/*
 * Startup task that sets up the mic-connect layer: first it gives MicBootstrap a callback that
 * forwards each result map to BaseViewModel.logBatch, then it registers the Agora, Yunxin and Ali
 * modules.
 */
package com.netease.bae.starter.all

import com.netease.appcommon.log.BaseViewModel
import com.netease.cloudmusic.micconnect.agora.AgoraModule
import com.netease.cloudmusic.micconnect.ali.AliModule
import com.netease.cloudmusic.micconnect.yunxin.YunxinModule
import com.netease.init.InitTask
import unnamed.MapCallback
import unnamed.MicBootstrap
import unnamed.TabType

/**
 * MicFacade 初始化：注册连麦提供者（声网/云信/阿里）与统一日志转发
 */
class MicFacadeInit : InitTask() {
    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 17, 18)
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() = "MicFacadeInit"

    override fun init() {
        // 注册统一日志转发
        MicBootstrap.init(object : MapCallback {
            override fun onResult(map: Map<String, Any?>) {
                // The unchecked cast only changes the static type, so a null value inside the map
                // is not checked and reaches logBatch as it is.
                @Suppress("UNCHECKED_CAST")
                BaseViewModel.logBatch(map as Map<String, Any>)
            }
        })

        // The modules register after the log callback is installed.
        AgoraModule.register()
        YunxinModule.register()
        AliModule.register()
    }
}
