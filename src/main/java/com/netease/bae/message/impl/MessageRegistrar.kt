/*
 * Registers the report interface, the gift and team impressors, a global callback and the
 * MessageViewer service. When the callback gets a non-null transport object with request code 0
 * and notifications enabled, it binds the account carried in its extras.
 */
package com.netease.bae.message.impl

import com.netease.appservice.report.ReportInterface
import com.netease.bae.message.impl.report.ReportInterfaceImpl
import com.netease.live.im.ability.MessageAbility
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.play.nim.aidl.NimTransObj
import unnamed.GiftMessageHandler
import unnamed.MessageViewer
import unnamed.NimTransListener2
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.TeamImpressor

class MessageRegistrar {

    companion object {
        private val globalCallback = object : NimTransListener2 {
            override fun onTransReceived(obj: NimTransObj?) {
                if (obj != null && obj.requestCode == 0) {
                    if (obj.isNotifyEnabled) {
                        // accid comes from the "accid" extra; as? String turns a missing or
                        // non-String value into null, and that null is passed to bindAccount
                        // unchanged.
                        val accid = obj.extras["accid"]
                        MessageAbility.bindAccount("moyi", accid as? String)
                    }
                }
            }
        }

        fun register()
        {
            // ReportInterfaceImpl is registered as a ready instance here, not through a provider
            // lambda.
            ServiceFacade.registerService(ReportInterface::class.java, ReportInterfaceImpl())

            val sessionService =
                ServiceLocator.getService(ISessionService::class.java)
            sessionService.addImpressor(SessionTypeEnum.P2P, "", GiftMessageHandler)
            sessionService.addImpressor(SessionTypeEnum.Team, "", TeamImpressor)
            // The callback is added after both impressors; this code never removes it.
            sessionService.addGlobalCallback(globalCallback)
            
            ServiceFacade.registerService(MessageViewer::class.java, MessageViewerImpl())
        }
    }

}
