/*
 * Declares the gift service contract, which GiftImpl implements in part. It pairs shared state
 * (view models, balance, last selection, in-row send info) with operations that load and look up
 * gifts, clear per-source state and report sends.
 */
package com.netease.play.gift

import androidx.lifecycle.LifeLiveData
import com.netease.cloudmusic.INoProguard
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PartyUserLite
import com.netease.play.gift.meta.SelectedInfo
import com.netease.play.gift.meta.Source
import unnamed.GiftComboState
import unnamed.GiftSendInfo
import unnamed.GiftSendResultSource
import unnamed.GiftViewModel

interface IGiftService : INoProguard {

    val giftViewModel: GiftViewModel

    var balance: Long

    val lastSelected: SelectedInfo

    val inRow: LifeLiveData<GiftSendInfo>

    fun queryBalance()

    fun getGift(id: Long): Gift?

    fun load(source: Source, refresh: Boolean = false, fromCache: Boolean = false)

    /**
     * In GiftImpl this clears both the selection and the cached gifts for that source.
     */
    fun clear(source: String)

    fun logSend(state: GiftComboState)

    fun getLastId(source: String, type: Int): Long

    fun inRow(gift: Gift, users: List<PartyUserLite>, count: Int)

    val giftSendViewModel: GiftSendResultSource
}
