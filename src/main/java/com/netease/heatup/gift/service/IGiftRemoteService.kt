/*
 * Declares the gift operations offered to other modules: opening the gift dialog with optional
 * user, selection, tab, source and scene, sending or looking up a gift, and loading, reading or
 * updating the turn entry, either through a callback or by source with an optional force flag.
 */
package com.netease.heatup.gift.service

import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.INoProguard
import com.netease.heatup.gift.impl.meta.TurnEntry
import com.netease.play.gift.meta.Gift
import unnamed.GiftSendResultHandler

interface IGiftRemoteService : INoProguard {
    fun openGiftDialog(
        activity: FragmentActivity,
        user: Profile? = null,
        selectedId: Long? = 0,
        tab: Int = 0,
        source: String = "P2P",
        scene: String = "other"
    )
    fun loadEntry(callback: (TurnEntry) -> Unit)
    fun turnEntry(): TurnEntry?
    fun dynamicShow(activity: FragmentActivity, show: Boolean)
    fun getGift(giftId: Long): Gift?
    fun sendGift(gift: Gift, source: String, scene: String, handler: GiftSendResultHandler)

    fun loadEntry(
        source: String,
        force: Boolean = false
    )

    fun updateEntry(entry: TurnEntry)
}
