/*
 * Registers two provider lambdas with ServiceFacade. IJSBridgeService requests are answered by
 * createJsBridgeService, and IJSBridgeDispatcherProvider requests by a new BaeFlutterRpcImpl. The
 * task covers TabType.ALL except process types 5, 17 and 18.
 */
package com.netease.bae.starter.all

import com.netease.appcommon.webview.JsBridgeImpl
import com.netease.bae.flutter.BaeFlutterRpcImpl
import com.netease.cloudmusic.core.jsbridge.IJSBridgeDispatcherProvider
import com.netease.cloudmusic.core.jsbridge.IJSBridgeService
import com.netease.init.InitTask
import unnamed.ServiceFacade
import unnamed.TabType

/**
 * JS-Bridge服务提供者
 *
 */
class JsBridgeInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? {
        return listOf(5, 17, 18)
    }

    override fun init() {
        ServiceFacade.registerServiceProvider(IJSBridgeService::class.java
            ) { type -> createJsBridgeService(type) }
        // Flutter pages reach the bridge through this provider (RpcPlugin).
        ServiceFacade.registerServiceProvider(IJSBridgeDispatcherProvider::class.java) { BaeFlutterRpcImpl() }
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() {
        return "JsBridgeInit"
    }

    /**
     * 创建服务提供者
     *
     * @param type 所需服务的类
     * @return any object, the interface type
     */
    private fun createJsBridgeService(type: Class<*>?): IJSBridgeService {
        // The requested type is never read, so each call yields a new JsBridgeImpl, whatever the
        // caller asked for.
        return JsBridgeImpl()
    }

}
