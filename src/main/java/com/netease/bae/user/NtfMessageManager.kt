/*
 * Subscribes a shared observer to system notification messages for a fixed list of type codes
 * through the session service, and can remove that subscription again. register installs a
 * MessageFactory4 for system sessions, keeps the MediatorLiveData that observeMessage returns and
 * attaches the observer to it forever. unregister removes the factory and unobserves the stored
 * live data.
 */
package com.netease.bae.user

import androidx.lifecycle.MediatorLiveData
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.MessageFactory4
import unnamed.ServiceLocator

class NtfMessageManager {

    /**
     * Set only by register, so unregister skips unobserving while no register call has found the
     * session service.
     */
    private var ntfLiveData: MediatorLiveData<NtfMessage>? = null

    /**
     * Built on first use, so every getObserver call returns the same observer instance.
     */
    private val observerLazy = lazy {
        UserMessageObserver()
    }

    private fun getObserver(): UserMessageObserver {
        return observerLazy.value
    }

    fun register() {
        ServiceLocator.instance.getService(ISessionService::class.java)?.let {
            it.addFactory(SessionTypeEnum.System, MessageFactory4())
            ntfLiveData = it.getNtf().observeMessage(
                    3201,
                    3203,
                    100860,
                    100861,
                    11236,
                    90001,
                    100862,
                    116004,
                    116005,
                    100865
            )
            ntfLiveData?.observeForever(getObserver())
        }
    }

    fun unregister() {
        ServiceLocator.instance.getService(ISessionService::class.java)?.let {
            it.removeFactory(SessionTypeEnum.System, MessageFactory4())
            // The code list must match the one given to observeMessage in register so that the
            // same message types are released.
            ntfLiveData?.let { ld ->
                it.getNtf().unobserveMessage(ld,
                        3201,
                        3203,
                        100860,
                        100861,
                        11236,
                        90001,
                        100862,
                        116004,
                        116005,
                        100865)
            }
        }
    }

}
