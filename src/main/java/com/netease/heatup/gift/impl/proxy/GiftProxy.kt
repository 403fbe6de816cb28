/*
 * Drives the coin-paid gift tab with the same combo-state flow: build state, run the hook, equip,
 * GiftManager.send, unequip. canConsume compares total gift worth against a balance LiveData and
 * routes to a coins-not-enough dialog when short, and the shared result handler opens the same
 * dialog on error code 602. The class and onPrepareSend are open, so a subclass can adjust each
 * built state before it is sent. Send outcomes go to the "giftMonitor_success" monitor channel and
 * to Logger3.
 */
package com.netease.heatup.gift.impl.proxy

import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.monitor.Monitor
import com.netease.heatup.gift.impl.GiftManager
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.netease.heatup.gift.impl.ui.GiftSendButton
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.PartyUserLite
import com.netease.play.gift.send.GiftResult
import com.sankuai.waimai.router.core.UriRequest

import unnamed.BasePackItemPresenter
import unnamed.GiftComboState
import unnamed.GiftReporter
import unnamed.GiftSendResultHandler
import unnamed.GiftTargetHelper
import unnamed.Logger3
import unnamed.ObservableViewState3
import unnamed.RandomSampler
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

internal open class GiftProxy(
    host: CommonDialogFragment,
    panelUI: ObservableViewState3,
    vm: PanelViewModel,
    sendButton: GiftSendButton,
) : BasePackItemPresenter(host, panelUI, vm) {

    /**
     * 余额
     * */
    private val balanceLiveData = ServiceLocator.instance.getService(IBalanceService::class.java).balance

    /**
     * The logger is looked up on the first canConsume call.
     */
    private val adLogger: IAdLogger by lazy { ServiceLocator.instance.getService(IAdLogger::class.java) }

    /**
     * Receives the state after every field is set and before equip, so an override can change any
     * field that is sent.
     */
    open fun onPrepareSend(info: PackItem, sender: GiftComboState) {

    }

    /**
     * 回调
     * */
    private val sendCallback = object : GiftSendResultHandler() {

        // After the base handling it reports the gift and combo count, returning silently when the
        // resource, param2, combo count or gift lookup is null.
        override fun onSuccess(el: Resource<GiftComboState, GiftResult>?) {
            super.onSuccess(el)
            el ?: return
            val level: Int = el.param2?.comboCount ?: return
            val gift = ServiceLocator.instance.getService(IGiftService::class.java)
                .getGift(el.param2?.giftId ?: 0L) ?: return
            GiftReporter.report(gift, level)
        }

        /**
         * 是否要处理当前错误
         * */
        override fun shouldHandleError(code: Int, sender: GiftComboState, msg: String?): Boolean {
            // Code 602 opens the recharge dialog and then falls through to the logging and return
            // value below.
            if (code == 602) {
                openRechargeDialog()
            }
            // Code 554 returns false with no dialog, logging or send-button call.
            if (code == 554) {
                return false
            }
            //礼物发送失败
            val monitor = ServiceLocator.instance.getService(Monitor::class.java)
            if (monitor.getSampler("giftMonitor_success") == null) {
                monitor.setSampler("giftMonitor_success", RandomSampler(1.0))
            }
            // Failure event: type 0, success false, total worth of the state and the error code.
            monitor.log(
                "giftMonitor_success", 1, mapOf(
                    "osType" to "android",
                    "stage" to "finish_send",
                    "gift_source" to vm.source.source,
                    "type" to 0,
                    "success" to false,
                    "gift_worth" to sender.totalWorth,
                    "code" to code
                )
            )
            Logger3.e("jdoe", "giftMonitor_success#giftSendFail,code:${code}")
            // Returns true exactly when sendButton.sendGift with the state's count and title
            // returns false.
            return !sendButton.sendGift(sender.giftCount, sender.title)
        }

        override fun onGiftSent(gift: Gift?) {
            super.onGiftSent(gift)
            val monitor = ServiceLocator.instance.getService(Monitor::class.java)
            if (monitor.getSampler("giftMonitor_success") == null) {
                monitor.setSampler("giftMonitor_success", RandomSampler(1.0))
            }
            // Success also logs type 0. Worth is gift worth times batch num, defaulting to 0 and
            // 1, so worth 20 at batch num 3 logs 60.
            monitor.log(
                "giftMonitor_success", 1, mapOf(
                    "osType" to "android",
                    "stage" to "finish_send",
                    "gift_source" to vm.source.source,
                    "type" to 0,
                    "gift_worth" to (gift?.worth ?: 0L) * (vm.batchInfo.value?.num ?: 1),
                    "success" to true
                )
            )
            Logger3.e("jdoe", "giftMonitor_success#giftSendSuccess")
        }
    }


    /**
     * A present selection decides through isUsable alone; otherwise only a continuous gift at
     * batch number 1 is locked. The cast throws for non-Gift packables.
     */
    override fun isLocked(data: PackItem): Boolean {
        return if (selection != null) {
            selection!!.isUsable(data)
        } else {
            (data.packable as Gift).isContinuous() && getBatchNum() == 1
        }
    }

    /**
     * A click starts GiftManager.inRow with the current party users and batch level.
     */
    override fun onItemClick(data: PackItem, position: Int) {
        GiftManager.inRow(data.packable as Gift, partyUsers, getBatchLevel())
    }

    override fun getItemSpan(data: PackItem): Int {
        return countSelectedTargets()
    }

    /**
     * Weight scales batch number by selected targets, so 5 and 2 give 10.
     */
    override fun getItemWeight(data: PackItem): Int {
        return getBatchNum() * countSelectedTargets()
    }

    override fun renderItem(item: PackItem?) {
        // A batch gift sets the counter to its first batch resource's num and publishes that
        // batch, and other gifts reset the counter to 0 and batchInfo to null. batchResource!![0]
        // throws if the list is null or empty.
        if (item != null && item.packable is Gift) {
            val gift: Gift = item.packable as Gift
            val batchInfo = if (gift.isBatch) {
                val v = gift.batchResource!![0]
                getUiMeta().getCounter().set(v.num)
                v
            } else {
                getUiMeta().getCounter().set(0)
                null
            }
            getViewModel().batchInfo.value = batchInfo
            getUiMeta().hide(getContext())
        }
    }

    override fun canConsume(data: PackItem, count: Int, increment: Int): Boolean {
        adLogger.firstDoing(256)
        // The two named sources get a second logger call with 512 on top of the 256 call above.
        if (getViewModel().source.source == "VOICE_ROOM" ||
            getViewModel().source.source == "FAMILY_GROUP_CHAT"
        ) {
            adLogger.firstDoing(512)
        }
        // Returns true when target validation returns true, and also for any non-Gift packable,
        // before the balance is read.
        if (GiftTargetHelper.validateGiftTargets(getViewModel())) {
            return true
        }
        if (data.packable !is Gift) {
            return true
        }
        // Worth 100 times count 3 is 300: with balance 250 it opens the dialog and returns true,
        // and with balance 300 it returns false, since equality passes.
        val worth = (data.packable as Gift).worth * count
        val currentBalance = balanceLiveData.value ?: 0L
        return if (worth > currentBalance) {
            openRechargeDialog()
            true
        } else {
            false
        }
    }

    override fun onItemUpdate(data: PackItem, count: Int, title: String?) {
        val comboState = GiftComboState()
        comboState.giftId = data.id
        comboState.giftCount = count
        // Uses the caller's title, or an empty string when it is null, while onItemSelected uses
        // the scene.
        comboState.title = title ?: ""
        comboState.comboCount = getBatchLevel()
        comboState.partyUsers = partyUsers
        comboState.groupId = data.realType
        comboState.description = getViewModel().source.source
        comboState.subtitle = getViewModel().source.sourceId
        comboState.timestamp = data.packable?.id ?: 0L
        comboState.rank = data.realType
        // The hook runs before equip, and unequip follows straight after send.
        onPrepareSend(data, comboState)
        selection?.onEquip(data, comboState)
        GiftManager.send(comboState, sendCallback)
        selection?.onUnequip(data, comboState)
    }

    override fun onItemSelected(data: PackItem, count: Int) {
        val comboState = GiftComboState()
        comboState.giftId = data.id
        comboState.giftCount = count
        comboState.title = getViewModel().scene
        // The combo count comes from the batch info level, or 0, and visibility follows whether
        // the last selection covers everyone.
        comboState.comboCount = getViewModel().batchInfo.value?.level ?: 0
        comboState.partyUsers = partyUsers
        comboState.groupId = data.realType
        comboState.setVisible(GiftManager.lastSelected.isAllSelected())
        comboState.description = getViewModel().source.source
        comboState.subtitle = getViewModel().source.sourceId
        comboState.timestamp = data.packable?.id ?: 0L
        comboState.rank = data.realType
        // Overwrites the realType set above, so the sent groupId is data.type.
        comboState.groupId = data.type
        onPrepareSend(data, comboState)
        selection?.onEquip(data, comboState)
        GiftManager.send(comboState, sendCallback)
        selection?.onUnequip(data, comboState)
    }

    private fun openRechargeDialog() {
        // Without an attached activity nothing opens. Source "P2P" sends "3" as the source extra,
        // and every other source sends "8".
        val activity = getHost().activity ?: return
        val ns = if (getViewModel().source.source == "P2P") {
            "3"
        } else {
            "8"
        }
        KRouter.route(
            UriRequest(
                activity,
                RouteParamUtils.buildPathUri(listOf("dialog/coins/not/enough"))
            ).apply {
                this.putExtra("source", ns)
                this.putExtra("sence", "sendGift")
            }
        )
    }

    /**
     * The list is rebuilt from the view model on every access.
     */
    private val partyUsers: List<PartyUserLite>
        get() = GiftTargetHelper.buildPartyUsers(getViewModel())

    private fun countSelectedTargets(): Int {
        // Null or empty targets count as 1, but targets with none selected give 0; 4 targets with
        // 3 selected give 3.
        if (getViewModel().getTargets().isNullOrEmpty()) {
            return 1
        }
        val targets = getViewModel().getTargets()
        val selected = targets?.filter {
            it.selected
        }?.size ?: 1
        return selected
    }
}
