/*
 * Drives the backpack tab of a gift panel dialog. Clicks and count updates turn a PackItem and
 * view-model state into a GiftComboState, which is passed through the optional selection's
 * onEquip, then GiftManager.send, then onUnequip. canConsume gates a send on target validation and
 * owned quantity, and isLocked, span and weight derive from the selection, batch number and number
 * of selected targets. One shared result handler reports successful combos and logs success and
 * failure events to the "giftMonitor_success" monitor channel.
 */
package com.netease.heatup.gift.impl.proxy

import com.netease.appservice.logger.IAdLogger
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.GiftManager
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.netease.heatup.gift.impl.ui.GiftSendButton
import com.netease.play.gift.IGiftService
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.PartyUserLite
import com.netease.play.gift.send.GiftResult

import unnamed.AppResourceIds
import unnamed.BasePackItemPresenter
import unnamed.GiftComboState
import unnamed.GiftReporter
import unnamed.GiftSendResultHandler
import unnamed.GiftTargetHelper
import unnamed.ObservableViewState3
import unnamed.RandomSampler
import unnamed.Resource
import unnamed.ServiceLocator

/**
 * 背包
 * */
internal class BackpackProxy(
    host: CommonDialogFragment,
    panelUI: ObservableViewState3,
    vm: PanelViewModel,
    sendButton: GiftSendButton,
) : BasePackItemPresenter(host, panelUI, vm) {

    /**
     * Called with each fully built combo state before equip and send; the body is empty, so it
     * changes nothing.
     */
    private fun onPrepareSend(item: PackItem, comboState: GiftComboState) {

    }

    /**
     * The logger is looked up on the first canConsume call, not at construction.
     */
    private val adLogger: IAdLogger by lazy { ServiceLocator.instance.getService(IAdLogger::class.java) }

    /**
     * 背包
     * 回调
     *
     * */
    private val sendCallback: GiftSendResultHandler = object : GiftSendResultHandler() {

        // After the base handling it reports the gift with its combo count, and returns silently
        // if the resource, its param2, the combo count or the gift lookup is null; a missing gift
        // id is looked up as 0.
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
            // Code 554 returns false before any monitor logging or send-button call.
            if (code == 554) {
                return false
            }
            val mgr = ServiceLocator.instance.getService(Monitor::class.java)
            // A RandomSampler(1.0) is registered only when the channel has none, so later calls
            // reuse the first one.
            if (mgr.getSampler("giftMonitor_success") == null) {
                mgr.setSampler("giftMonitor_success", RandomSampler(1.0))
            }
            // Failure event: type 0, success false, the combo state's total worth and the error
            // code.
            mgr.log(
                "giftMonitor_success", 1, mapOf(
                    "osType" to "android",
                    "stage" to "finish_send",
                    "gift_source" to vm.source.source,
                    "type" to 0,
                    "gift_worth" to sender.totalWorth,
                    "success" to false,
                    "code" to code
                )
            )
            // Returns true exactly when sendButton.sendGift, given the state's gift count and
            // title, returns false.
            return !sendButton.sendGift(sender.giftCount, sender.title)
        }

        override fun onGiftSent(gift: Gift?) {
            super.onGiftSent(gift)
            val mgr = ServiceLocator.instance.getService(Monitor::class.java)
            if (mgr.getSampler("giftMonitor_success") == null) {
                mgr.setSampler("giftMonitor_success", RandomSampler(1.0))
            }
            // Success event uses type 1, and worth is gift worth times the current batch num,
            // defaulting to 0 and 1; worth 10 with batch num 5 logs 50.
            mgr.log(
                "giftMonitor_success", 1, mapOf(
                    "osType" to "android",
                    "stage" to "finish_send",
                    "gift_source" to vm.source.source,
                    "type" to 1,
                    "gift_worth" to (gift?.worth ?: 0L) * (vm.batchInfo.value?.num ?: 1),
                    "success" to true
                )
            )
        }
    }

    /**
     * When a selection exists, its isUsable decides alone. Otherwise the item is locked only for a
     * continuous gift at batch number 1. The cast throws if packable is not a Gift.
     */
    override fun isLocked(data: PackItem): Boolean {
        return if (selection != null) {
            selection!!.isUsable(data)
        } else {
            (data.packable as Gift).isContinuous() && getBatchNum() == 1
        }
    }

    override fun onItemClick(data: PackItem, position: Int) {
        // A click starts GiftManager.inRow with the current targets and batch level.
        GiftManager.inRow(data.packable as Gift, partyUsers, getBatchLevel())
    }

    override fun onItemUpdate(data: PackItem, count: Int, title: String?) {
        // The title comes from the view-model scene and the title argument is ignored. groupId and
        // rank both take realType, and timestamp holds the packable id, or 0 when there is no
        // packable.
        val comboState = GiftComboState()
        comboState.giftId = data.id
        comboState.giftCount = count
        comboState.title = getViewModel().scene
        comboState.comboCount = getBatchLevel()
        comboState.partyUsers = partyUsers
        comboState.groupId = data.realType
        comboState.description = getViewModel().source.source
        comboState.subtitle = getViewModel().source.sourceId
        comboState.timestamp = data.packable?.id ?: 0L
        comboState.rank = data.realType
        // The order is hook, equip, send, unequip, so unequip runs as soon as send returns.
        onPrepareSend(data, comboState)
        selection?.onEquip(data, comboState)
        GiftManager.send(comboState, sendCallback)
        selection?.onUnequip(data, comboState)
    }

    override fun renderItem(item: PackItem?) {
        // Only Gift packables render. A batch gift sets the counter to its first batch resource's
        // num and publishes that batch; any other gift sets the counter to 0 and batchInfo to
        // null. batchResource!![0] throws if the list is null or empty.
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
        // This logger call runs on every check, before any gating.
        adLogger.firstDoing(256)
        // Returns true when target validation returns true, or when owned num is below count; for
        // example num 3 with count 5 shows the not-enough toast and returns true.
        if (GiftTargetHelper.validateGiftTargets(getViewModel())) {
            return true
        }
        // 是否足够发送，不够提示
        if (data.property.num < count) {
            ToastHelper.showToast(AppResourceIds.gift_backpackNotEnough)
            return true
        }
        return false
    }

    override fun onItemSelected(data: PackItem, count: Int) {
        val comboState = GiftComboState()
        comboState.giftId = data.id
        comboState.giftCount = count
        // The combo count is the batch info level, or 0 when there is none, unlike onItemUpdate's
        // getBatchLevel. Visibility follows whether the last selection covers everyone.
        comboState.comboCount = getViewModel().batchInfo.value?.level ?: 0
        comboState.partyUsers = partyUsers
        comboState.groupId = data.realType
        comboState.setVisible(GiftManager.lastSelected.isAllSelected())
        comboState.description = getViewModel().source.source
        comboState.subtitle = getViewModel().source.sourceId
        comboState.timestamp = data.packable?.id ?: 0L
        comboState.rank = data.realType
        comboState.title = getViewModel().scene
        onPrepareSend(data, comboState)
        selection?.onEquip(data, comboState)
        GiftManager.send(comboState, sendCallback)
        selection?.onUnequip(data, comboState)
    }

    /**
     * The list is rebuilt from the view model on every access.
     */
    private val partyUsers: List<PartyUserLite>
        get() = GiftTargetHelper.buildPartyUsers(getViewModel())

    private fun countSelectedTargets(): Int {
        // Null or empty targets count as 1, but a non-empty list with nothing selected yields 0; 3
        // targets with 2 selected gives 2.
        if (getViewModel().getTargets().isNullOrEmpty()) {
            return 1
        }
        val targets = getViewModel().getTargets()
        val selected = targets?.count {
            it.selected
        } ?: 1
        return selected
    }

    override fun getItemSpan(data: PackItem): Int {
        return countSelectedTargets()
    }

    override fun getItemWeight(data: PackItem): Int {
        // For example batch num 10 with 2 selected targets gives weight 20.
        return getBatchNum() * countSelectedTargets()
    }
}
