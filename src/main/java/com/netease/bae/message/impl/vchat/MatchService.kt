package com.netease.bae.message.impl.vchat

import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.IMatchService
import unnamed.MatchEventProvider
import unnamed.ServiceLocator

class MatchService: IMatchService, INoProguard {
    private var isFloatingMatching = false
    private val matchEvent = ServiceLocator.getService(IEventCenter::class.java).of(MatchEventProvider::class.java)

    init {
        // Non-sticky, so only state changes after registration count. Only statuses 2001 and 1001
        // update the flag; any other status leaves it unchanged.
        matchEvent.getStateObserver().observeNoStickyForever {
            it?.let { payload ->
                if (payload.getStatus() == 2001 || payload.getStatus() == 1001) {
                    isFloatingMatching = payload.isActive()
                }
            }
        }
    }

    /**
     * A null chatEnded counts as not ended, so any of the four statuses alone reports a call.
     */
    override fun isVChat(): Boolean {
        val vm = VChatViewModel
        val status = vm.chatStatus.value
        return (status == 2001 || status == 1001 || status == 1000
                || status == 2000) && vm.chatEnded.value != true
    }

    override fun isMatching(): Boolean {
        return isFloatingMatching
    }
}
