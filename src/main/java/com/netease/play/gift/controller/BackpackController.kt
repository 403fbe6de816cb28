/*
 * Keeps backpack items in sync with panel info loaded through the view model. setPanelRequest asks
 * the view model for that info. The observer registered in init turns each result into PackItems,
 * publishes them as a list through getAllPackItems and indexes them by id for getItem.
 * updateItemProperty later patches one item's Property, and subclasses can hook each built item
 * through onItemLoaded.
 */
package com.netease.play.gift.controller

import android.util.LongSparseArray
import androidx.lifecycle.MutableLiveData
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackInfoJson
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.Property
import unnamed.GiftComboState
import unnamed.GiftPanelLoader
import unnamed.GiftPropertyItem
import unnamed.GiftViewModel
import unnamed.Resource
import unnamed.ResultObserver2

open class BackpackController(viewModel: GiftViewModel) : GiftPanelLoader(viewModel) {

    /**
     * Emits the id and new Property only when updateItemProperty replaces an item; the zero-count
     * path does not emit here.
     */
    val updateSignal = MutableLiveData<GiftPropertyItem>()

    private var items = LongSparseArray<PackItem>()

    init {
        viewModel.observePanelInfo(object : ResultObserver2<PanelRequest, List<PackInfoJson>>() {
            override fun onData(el: PanelRequest, data: List<PackInfoJson>) {
                val list = ArrayList<PackItem>()
                // Cleared on every result, so getItem only finds ids from the latest response.
                items.clear()
                data.forEach {
                    if (!it.isKnown()) {
                        return@forEach
                    }
                    // Entries without embedded Gift data fall back to a lookup by id, and an entry
                    // that yields no gift is left out of both the list and items.
                    val gift = it.getData<Gift>() ?: sender?.getDataById(it.id)
                    if (gift != null) {
                        val item = PackItem(
                            it.id,
                            it.clientType,
                            it.type,
                            it.property,
                            gift
                        )
                        onItemLoaded(item, it)
                        list.add(item)
                        items.put(it.id, item)
                    }
                }
                getAllPackItems().value = list
            }

            override fun onError(el: Resource<PanelRequest, List<PackInfoJson>>?) {
                setRefreshTimestamp(0L)
            }
        })
    }

    override fun setPanelRequest(request: PanelRequest) {
        super.setPanelRequest(request)
        viewModel.requestPanelInfo(request)
    }

    fun updateItemProperty(sender: GiftComboState, property: Property) {
        val list = getAllPackItems().value
        val item = list?.find { it.id == sender.giftId }
        if (item != null) {
            // A count of zero or less keeps the item listed with num 0 and republishes the same
            // list. Otherwise, say num 3 at version 5, the item is replaced by a new PackItem
            // holding Property(3, 6) with the same expiredTime, written into both the list and
            // items.
            if (property.num <= 0) {
                item.property.num = (0)
                getAllPackItems().value = list
            } else {
                val index = list.indexOf(item)
                val newProperty = Property(property.num, property.version + 1).apply {
                    expiredTime = property.expiredTime
                }
                list[index] =
                    PackItem(item.id, item.type, item.realType, newProperty, item.packable)
                items.put(item.id, list[index])
                updateSignal.value = (GiftPropertyItem(item.id, newProperty))
            }
        }
    }

    open fun onItemLoaded(item: PackItem, json: PackInfoJson) {

    }

    fun getItem(id: Long) = items[id]
}
