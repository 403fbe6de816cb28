/*
 * Loads gift panels through the view model and caches the raw Gift objects per request source, so
 * findGift can resolve ids. Each result is merged into its cache by mergeGifts, and its panel
 * items are published to the matching LiveData. clearSource empties one cache and its list. Both
 * clearSource and load errors set the refresh timestamp to 0.
 */
package com.netease.play.gift.controller

import android.util.LongSparseArray
import androidx.lifecycle.MutableLiveData
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.PanelResult
import unnamed.GiftPanelLoader
import unnamed.GiftViewModel
import unnamed.Resource
import unnamed.ResultObserver2

/**
 * An empty source uses the default cache and getAllPackItems. Any other source gets its own cache and
 * its own LiveData.
 */
class GiftCacheController(viewModel: GiftViewModel) : GiftPanelLoader(viewModel) {

    private val sourceCaches = HashMap<String, LongSparseArray<Gift>>()

    private var defaultCache = LongSparseArray<Gift>()

    private val panelListener = object : ResultObserver2<PanelRequest, PanelResult>() {
        override fun onData(el: PanelRequest, data: PanelResult) {
            if (el.source.isEmpty()) {
                defaultCache = mergeGifts(data.raw, el.init, defaultCache)
                getAllPackItems().value = (data.panel)
            } else {
                // On a source's first result there is no store, so nothing is deleted, and the
                // LiveData for that source is created and registered here.
                sourceCaches[el.source] = mergeGifts(data.raw, el.init, sourceCaches[el.source])
                val liveData = getPackItemsBySourceMap()[el.source] ?: run {
                    MutableLiveData(ArrayList<PackItem>()).apply {
                        getPackItemsBySourceMap()[el.source] = this
                    }
                }
                liveData.value = data.panel
            }
        }

        override fun onError(el: Resource<PanelRequest, PanelResult>?) {
            setRefreshTimestamp(0L)
        }
    }

    init {
        viewModel.observePanelResult(panelListener)
    }

    override fun setPanelRequest(request: PanelRequest) {
        super.setPanelRequest(request)
        viewModel.loadPanel(request)
    }

    override fun findGift(id: Long): Gift? {
        // Searches the default cache first, then each source cache in HashMap iteration order, and
        // returns the first hit.
        return defaultCache[id] ?: let {
            for (entry in sourceCaches) {
                val gift = entry.value[id]
                if (gift != null) return gift
            }
            null
        }
    }

    fun clearSource(source: String) {
        setRefreshTimestamp(0L)
        if (source.isEmpty()) {
            defaultCache.clear()
            getAllPackItems().value = (ArrayList<PackItem>())
        } else {
            sourceCaches.remove(source)
            getPackItemsBySourceMap()[source]?.value = (ArrayList<PackItem>())
        }
    }

    private fun mergeGifts(
        list: List<Gift>,
        init: Boolean,
        store: LongSparseArray<Gift>?
    ): LongSparseArray<Gift> {
        val tmp = LongSparseArray<Gift>()
        list.forEach {
            // A gift present in both lists has updateIfNeeded called with the new instance, and it
            // is removed from store so the loop below skips it. tmp keeps the new instance.
            val old = store?.get(it.id)
            old?.updateIfNeeded(it, init)
            tmp.put(it.id, it)
            store?.remove(it.id)
        }
        // 未出现在新列表中的旧礼物被释放
        store?.apply {
            // Whatever remains in store is deleted. For example, if ids 1 and 2 were cached but
            // only 2 arrived, gift 1 is deleted.
            repeat(size()) {
                keyAt(it)
                valueAt(it).delete()
            }
        }
        return tmp
    }
}
