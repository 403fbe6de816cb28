/*
 * Base gift service that holds the gift-panel controllers, a send presenter and the last
 * selection. init must run before any member that touches the lateinit controllers or the
 * dispatcher. It builds a gift cache controller and a backpack controller from the located
 * service's view model, then hands both to the presenter. Panel type 0 reads from the gift cache
 * controller and type 1 from the backpack controller. Loading, lookup and clearing go to the gift
 * cache controller, and remembered selections live in one lazily created SelectedInfo.
 */
package com.netease.play.gift

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.INoProguard
import com.netease.play.gift.controller.BackpackController
import com.netease.play.gift.controller.GiftCacheController
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.SelectedInfo
import com.netease.play.gift.meta.Source
import com.netease.play.gift.send.GiftSendPresenter
import unnamed.GiftComboState
import unnamed.GiftSendResultHandler
import unnamed.ServiceLocator
import java.util.ArrayList

abstract class GiftImpl : INoProguard, IGiftService {

    lateinit var packController: BackpackController
    lateinit var giftController: GiftCacheController

    lateinit var dispatcher: GiftSendPresenter

    /**
     * Created on first access and kept for the object's lifetime; leave resets its fields rather
     * than replacing it.
     */
    override val lastSelected: SelectedInfo by lazy {
        SelectedInfo()
    }

    var lastTab: Int = 0

    override fun clear(source: String) {
        // Drops both the remembered selection and the cached gifts for this source.
        lastSelected.clearSource(source)
        giftController.clearSource(source)
    }

    fun getPanelLiveData(type: Int): LiveData<ArrayList<PackItem>> {
        return when (type) {
            1 -> packController.getAllPackItems()
            0 -> giftController.getAllPackItems()
            else -> {
                // Any type other than 0 or 1 throws.
                throw IllegalStateException("Unknown panel type $type")
            }
        }
    }

    fun init() {
        giftController =
                GiftCacheController(ServiceLocator.instance.getService(IGiftService::class.java).giftViewModel)
        packController = generatePackController()
        // Built last because it needs both controllers; calling send before init throws
        // UninitializedPropertyAccessException.
        dispatcher = GiftSendPresenter(giftController, packController)
    }

    fun leave() {
        // Resets the selection and tab only; controller caches stay, unlike clear.
        lastSelected.idStore.clear()
        lastSelected.selectAll = false
        lastSelected.selectedId = null
        lastSelected.uiAll = false
        lastTab = 0
    }

    open fun generatePackController(): BackpackController {
        return BackpackController(ServiceLocator.instance.getService(IGiftService::class.java).giftViewModel)
    }

    fun getPanelLiveData(type: Int, source: String): LiveData<ArrayList<PackItem>> {
        return when (type) {
            1 -> packController.getAllPackItems()
            0 -> {
                // An empty source returns the whole gift list, and "party" returns only that
                // source's items.
                if (source.isEmpty()) {
                    giftController.getAllPackItems()
                } else {
                    giftController.getPackItems(source)
                }
            }
            else -> {
                throw IllegalStateException("Unknown panel type $type")
            }
        }
    }

    override fun getGift(id: Long): Gift? {
        return giftController.findGift(id)
    }

    override fun getLastId(source: String, type: Int): Long {
        return lastSelected.getId(source, type)
    }

    override fun load(input: Source, refresh: Boolean, fromCache: Boolean) {
        giftController.loadPanel(input, refresh, fromCache)
    }

    fun send(sender: GiftComboState, ob: GiftSendResultHandler) {
        // The presenter observes the combo state and reports results to the handler.
        dispatcher.dispatchObserver(sender, ob)
    }

    fun setLastSelectedId(id: Long, source: String, type: Int) {
        lastSelected.putId(id, source, type)
    }

}
