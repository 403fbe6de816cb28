/*
 * Implements IGiftRemoteService as a thin layer over GiftManager and GiftDialog: panel loads,
 * sends and gift lookups are forwarded to GiftManager, and openGiftDialog opens the dialog.
 * dynamicShow toggles the activity-scoped GiftToggleViewModel. The latest TurnEntry is cached
 * here; it is filled either by the network load in loadEntry or by updateEntry, and turnEntry
 * returns it.
 */
package com.netease.heatup.gift.impl

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.heatup.gift.impl.meta.TurnEntry
import com.netease.heatup.gift.impl.vm.GiftApi
import com.netease.heatup.gift.impl.vm.GiftToggleViewModel
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PartyUserLite
import com.netease.play.gift.meta.Source
import unnamed.GiftComboState
import unnamed.GiftSendResultHandler
import unnamed.GlobalCoroutineScope

internal class GiftRemoteServiceImpl : IGiftRemoteService {

    init {
        // Touching the object makes GiftManager register itself as the gift service.
        GiftManager
    }

    private var turnEntry: TurnEntry? = null
    /**
     * Lazy data source on the global coroutine scope; if creating the API through the quick
     * Retrofit throws, the plain app Retrofit is used instead.
     */
    private val source by DataSourceFactory.lazyDataSource<String, TurnEntry>(GlobalCoroutineScope) {
        val retrofit = RetrofitFactory.getAppRetrofit()

        val api = runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, GiftApi::class.java)
        }.getOrElse {
            retrofit.create(GiftApi::class.java)
        }
        api.turnEntry()
    }

    override fun loadEntry(source: String, value: Boolean) {
        GiftManager.giftController.loadPanel(Source(source), force = value)
    }

    override fun loadEntry(turnResult: (TurnEntry) -> Unit) {
        // Each delivered entry first replaces the cached turnEntry and then goes to the caller.
        source.load("").observeForeverDefault(true, false) { p: String, entry: TurnEntry ->
            turnEntry = entry
            turnResult.invoke(entry)
        }
    }

    override fun updateEntry(entry: TurnEntry) {
        turnEntry = entry
    }

    override fun turnEntry(): TurnEntry? {
        return turnEntry
    }

    override fun sendGift(gift: Gift, id: String, liveRoomNo: String, observer: GiftSendResultHandler) {
        // Builds a send of one gift to a single user: count 1, no combo, group 0, with VOICE_ROOM
        // as the description and the room number as the subtitle.
        val state = GiftComboState()
        state.giftId = gift.id
        state.giftCount = 1
        state.title = "room"
        state.comboCount = 0
        val user = PartyUserLite()
        user.userIdStr = id
        state.partyUsers = listOf(user)
        state.groupId = 0
        state.description = "VOICE_ROOM"
        state.subtitle = liveRoomNo

        GiftManager.send(state, observer)
    }

    override fun getGift(giftId: Long): Gift? {
        return GiftManager.getGift(giftId)
    }

    override fun dynamicShow(owner: FragmentActivity, it: Boolean) {
        val provider = ViewModelProvider(owner)
        // Sets the visible flag that GiftDialog watches; a dialog on this activity closes only
        // once its hidden flag is also true.
        provider.get(GiftToggleViewModel::class.java).setVisible(it)
    }

    override fun openGiftDialog(
        activity: FragmentActivity,
        user: Profile?,
        selectedId: Long?,
        tab: Int,
        source: String,
        scene: String
    ) {
        GiftDialog.open(activity, user, selectedId, tab, source, scene)
    }
}
