/*
 * Tells callers, through ChatState2, whether a video call is active and whether floating matching
 * is in progress. The matching flag is kept current by an observer that the init block registers
 * with observeNoStickyForever on the shared event center. The call check keeps no state of its own
 * and reads VChatViewModel each time it is accessed.
 */
package com.netease.bae.message.impl.vchat

import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ChatState2
import unnamed.EventObserverProvider2
import unnamed.ServiceLocator

class MatchService: ChatState2, INoProguard {
    private var isFloatingMatching = false
    private val matchEvent = ServiceLocator.getService(IEventCenter::class.java).of(EventObserverProvider2::class.java)

    init {
        matchEvent.stateObserver.observeNoStickyForever {
            it?.let { payload ->
                if (payload.code == 2001 || payload.code == 1001) {
                    // Only payloads with code 2001 or 1001 change the flag. Other codes and null
                    // payloads are ignored, so the last verifying value from those two codes stays
                    // in place.
                    isFloatingMatching = payload.verifying
                }
            }
        }
    }

    /**
     * A call counts until its state is 3 (finished), so any of the four statuses alone reports a call.
     */
    override val isVChat: Boolean get() {
        val vm = VChatViewModel
        val status = vm.callType.value
        return (status == 2001 || status == 1001 || status == 1000
                || status == 2000) && vm.state.value != 3
    }

    override val isMatching: Boolean get() = isFloatingMatching
}
