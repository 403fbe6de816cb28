/*
 * Singleton gift backend that registers itself as IGiftService on first access and supplies the
 * GiftImpl base with the panel and send view models, a backpack controller, balance access and
 * combo tracking. The balance is read from and written to IBalanceService's balance, so this
 * manager and the dialog's query share one value. logSend records each send twice, as a click
 * statistic and as a monitor event.
 */
package com.netease.heatup.gift.impl

import androidx.lifecycle.LifeLiveData
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.monitor.Monitor
import com.netease.heatup.gift.impl.vm.GiftSendViewModel
import com.netease.heatup.gift.impl.vm.GiftPanelViewModel2
import com.netease.play.gift.GiftImpl
import com.netease.play.gift.IGiftService
import com.netease.play.gift.controller.BackpackController
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PartyUserLite
import unnamed.GiftComboState
import unnamed.GiftSendInfo
import unnamed.GiftSendResultSource
import unnamed.GiftViewModel
import unnamed.HeatupPackController
import unnamed.RandomSampler
import unnamed.ServiceFacade
import unnamed.ServiceLocator

internal object GiftManager : GiftImpl() {

    /**
     * Declared above the init block, so both models already exist when registration and init()
     * run.
     */
    private val vm = GiftPanelViewModel2()
    private val sendVm = GiftSendViewModel()

    init {
        ServiceLocator.registerService(IGiftService::class.java, this)
        init()
    }

    private val inRowLive = LifeLiveData<GiftSendInfo>()


    override val giftViewModel: GiftViewModel
        get() = vm

    override val giftSendViewModel: GiftSendResultSource
        get() = sendVm

    override fun generatePackController(): BackpackController {
        return HeatupPackController(giftViewModel)
    }

    /**
     * Reads 0 while the balance holds no value; the setter uses postValue, so a read right after a
     * write can still return the old amount.
     */
    override var balance: Long
        get() = ServiceLocator.getService(IBalanceService::class.java).balance.value ?: 0
        set(value) {
            ServiceLocator.getService(IBalanceService::class.java).balance.postValue(value)
        }

    override fun queryBalance() {
        ServiceLocator.getService(IBalanceService::class.java).query(0L)
    }

    override val inRow: LifeLiveData<GiftSendInfo>
        get() = inRowLive

    override fun inRow(gift: Gift, targets: List<PartyUserLite>, number: Int) {
        // Each call replaces the previous combo info. Observers of inRow see only the latest.
        inRowLive.value = GiftSendInfo(gift, targets, number)
    }

    override fun logSend(sender: GiftComboState) {
        ServiceFacade.getService(IStatistic::class.java).log(
            "click", "target", "sendgift",
            "targetid", sender.giftId,
            "page", "party", "subpage", "gift"
        )
        val m = ServiceLocator.getService(Monitor::class.java)
        // A full-rate sampler is registered the first time only, as GiftDialog does for its timing
        // key.
        if (m.getSampler("giftMonitor_success") == null) {
            m.setSampler("giftMonitor_success", RandomSampler(1.0))
        }
        // send_count is always 0 and receive_im is always "false"; click_success carries the
        // number of target users, or null when partyUsers is unset.
        m.log(
            "giftMonitor_success", 1, mapOf(
                "osType" to "android",
                "send_count" to 0,
                "click_success" to sender.partyUsers?.size,
                "receive_im" to "false",
                "gift_source" to sender.description,
            )
        )
    }
}
