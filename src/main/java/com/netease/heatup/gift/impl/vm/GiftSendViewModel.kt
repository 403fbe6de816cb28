/*
 * Connects GiftSendResultSource to a GiftSendRepo on viewModelScope. observeSendResult runs a gift
 * send and observeReceiveResult runs a pack send, and each returns the repo's LiveData.
 */
package com.netease.heatup.gift.impl.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.netease.play.gift.send.GiftResult
import unnamed.BaseViewModel
import unnamed.GiftComboState
import unnamed.GiftSendResultSource
import unnamed.Resource

class GiftSendViewModel : BaseViewModel(), GiftSendResultSource {
    val sendRepo by lazy { GiftSendRepo(viewModelScope) }

    override fun observeSendResult(sender: GiftComboState): LiveData<Resource<GiftComboState, GiftResult>> {
        return sendRepo.sendGift(sender)
    }

    override fun observeReceiveResult(sender: GiftComboState): LiveData<Resource<GiftComboState, GiftResult>> {
        return sendRepo.sendPack(sender)
    }
}
