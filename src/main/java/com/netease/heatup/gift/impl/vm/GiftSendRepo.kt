/*
 * Gives the send view model LiveData for two kinds of sends. sendGift and sendPack each pass the
 * state to simpleLiveData, which runs the matching lazily created data source, and both sources
 * share the scope given to the repo.
 */
package com.netease.heatup.gift.impl.vm

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.play.gift.send.GiftResult
import unnamed.CoroutineContextHolder
import unnamed.CoroutineScopeHolder3
import unnamed.GiftComboState
import unnamed.Resource

class GiftSendRepo(scope: CoroutineContextHolder) : CoroutineScopeHolder3(scope) {
    private val sendGiftSource by lazy { GiftSendDataSource(scope) }
    private val sendPackSource by lazy { PackSendDataSource(scope) }

    fun sendGift(sender: GiftComboState): LiveData<Resource<GiftComboState, GiftResult>> {
        return simpleLiveData(sender) { sendGiftSource.sendGift(it) }
    }

    fun sendPack(sender: GiftComboState): LiveData<Resource<GiftComboState, GiftResult>> {
        return simpleLiveData(sender) { sendPackSource.sendPack(it) }
    }
}
