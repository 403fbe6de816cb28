/*
 * Turns system notification messages into ad-logger events. register adds a MessageFactory5 for
 * System sessions, takes the notification live data for id 100865 from the session service, and
 * observes it forever with messageObserver. unregister removes the factory and unobserves that
 * same live data, so it only works after register.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.netease.appservice.logger.IAdLogger
import com.netease.bae.user.task.AfUploadMessage
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

object AfUploadEventHandler {
    /**
     * Only AfUploadMessage is handled. Other messages and unlisted event types do nothing, and a
     * missing IAdLogger skips the call.
     */
    private val messageObserver = Observer<AbsMessage> { msg ->
        if (msg is AfUploadMessage) {
            when (msg.eventType) {
                "real_person_success" -> {
                    ServiceLocator.instance.getService(IAdLogger::class.java)?.trueperson()
                }
                "recharge_success" -> {
                    // Reported only when the global#rechargeAfWithServer config is on, which
                    // defaults to off. Missing recharge fields become an empty string or 0.0.
                    if (SimilarConfigs.getConfig("global#rechargeAfWithServer", false)) {
                        ServiceLocator.instance.getService(IAdLogger::class.java)?.purchase(
                            msg.eventExt,
                            msg.getRechargeUpload()?.productId ?: "",
                            msg.getRechargeUpload()?.productId ?: "",
                            1,
                            msg.getRechargeUpload()?.currency ?: "",
                            msg.getRechargeUpload()?.price ?: 0.0,
                            false
                        )
                    }
                }
            }
        }
    }
    /**
     * Written by register and read by unregister. A second register overwrites it, so only the
     * latest live data is unobserved.
     */
    private var ntfLiveData : MediatorLiveData<NtfMessage>? = null

    fun register() {
        ServiceLocator.instance.getService(ISessionService::class.java).let {
            it.addFactory(SessionTypeEnum.System, MessageFactory5())
            ntfLiveData = it.getNtf().observeMessage(100865)
            ntfLiveData?.observeForever(messageObserver)
        }
    }

    fun unregister() {
        ServiceLocator.instance.getService(ISessionService::class.java).let {
            it.removeFactory(SessionTypeEnum.System, MessageFactory5())
            ntfLiveData?.let { liveData ->
                it.getNtf().unobserveMessage(liveData, 100865)
            }
        }
    }
}
