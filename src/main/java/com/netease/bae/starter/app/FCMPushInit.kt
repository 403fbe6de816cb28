/*
 * Sets up push handling off the main thread. PushInitializer gets a config whose strategy is a
 * PushJumpHandler and whose handler turns each push body into a PushMeta. The FcmRouter service is
 * registered afterwards.
 */
package com.netease.bae.starter.app

import com.netease.cloudmusic.core.fcm.FcmPushMeta
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.push.PushConfig
import com.netease.cloudmusic.push.PushMeta
import com.netease.init.InitTask
import com.netease.init.StartupManager
import unnamed.FcmRouter
import unnamed.PushInitializer
import unnamed.PushJumpHandler
import unnamed.PushMetaParser
import unnamed.ServiceLocator

class FCMPushInit : InitTask() {
    companion object {
        /**
         * Tries the network service's Moshi adapter for FcmPushMeta first. Any exception, such as
         * malformed JSON, falls back to PushMetaParser.
         */
        private fun parsePushMeta(pushBody: String): PushMeta? {
            return try {
                ServiceLocator.instance.getService(INetworkService::class.java)
                    .moshi.adapter(FcmPushMeta::class.java).fromJson(pushBody)
            } catch (e: Exception) {
                PushMetaParser().parse(pushBody)
            }
        }
    }

    override val isAsyncThread: Boolean get() = true
    override val needsPermission: Boolean get() = false
    override fun init() {
        val application = StartupManager.application
        val strategy = PushJumpHandler(application)
        // The handler receives the raw push body string and may yield null.
        PushInitializer.init(application, PushConfig.Builder().setStrategy(strategy).setHandler {
            parsePushMeta(it)
        }.build())

        val router = ServiceLocator.instance.getService(FcmRouter::class.java)
        router.register()
    }

    override val name: String get() = "FCMPushInit"
}
