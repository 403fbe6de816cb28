/*
 * Startup task that sets up routing. It initializes RouterBootstrap with the application, a scheme
 * string and an error callback, then adds three global interceptors. It also registers an HTTP
 * pre-handler on KRouter. After setup it makes one background canHandle call.
 */
package com.netease.bae.starter.all

import com.netease.appcommon.webview.router.HttpPreHandler
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.core.router.RouterBootstrap
import com.netease.cloudmusic.live.demo.room.mutablePendant.turn.TurnGameUriHandler
import com.netease.cloudmusic.utils.AppUtils
import com.netease.init.InitTask
import com.netease.init.StartupManager
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.MainActivityRouteInterceptor
import unnamed.RechargeRouteHandler
import unnamed.RnPageRouteInterceptor
import unnamed.RouterErrorHandler
import unnamed.RouterErrorListener
import unnamed.TabType
import unnamed.ioDispatcher

/**
 * 路由初始化
 */
class RouterInit : InitTask() {

    override fun excludedProcessTypes(): List<Int?>? {
        return arrayListOf(5, 18)
    }

    override fun processType(): TabType {
        return TabType.ALL
    }

    override val name: String get() = "RouterInit"

    override fun init() {
        // Debug builds get RouterErrorListener as the error callback, and other builds get
        // RouterErrorHandler.
        RouterBootstrap.init(StartupManager.application, "gmoyi", if (AppUtils.isAppDebug()) RouterErrorListener() else RouterErrorHandler())
        // Interceptors are passed as classes, in this order.
        RouterBootstrap.addGlobalInterceptors(RnPageRouteInterceptor::class.java, RechargeRouteHandler::class.java, MainActivityRouteInterceptor::class.java)
        // TurnGameUriHandler is added to the HttpPreHandler before that handler is added to
        // KRouter as a child with the value 198.
        KRouter.addChildHandler(HttpPreHandler().also {
            it.addInterceptor(TurnGameUriHandler::class.java)
        }, 198)

        // The canHandle result is discarded and runCatching swallows any exception. The call runs
        // on an IO coroutine only for its effect.
        GlobalCoroutineScope.launch(ioDispatcher()) {
            runCatching {
                RouterBootstrap.canHandle("moyi://nmy/party/room")
            }
        }
    }
}
