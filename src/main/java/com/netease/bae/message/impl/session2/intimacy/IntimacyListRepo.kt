/*
 * Supplies paged intimacy items for IntimacyListViewModel by loading each listing through a lazily
 * created preload source on the view model's scope. When IntimacyListViewModel.lastKey is empty,
 * it also reports through hasRecallCallback whether the listing's current data contains an item of
 * type 1.
 */
package com.netease.bae.message.impl.session2.intimacy

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.datasource.createListing
import unnamed.ListingRepository

class IntimacyListRepo(
    vm: IntimacyListViewModel,
    private val hasRecallCallback: (Boolean) -> Unit
) : ListingRepository<String, IntimacyMeta>(vm.viewModelScope) {

    /**
     * Created on first load and then reused for every listing this repository creates.
     */
    private val lazyRepo by lazy {
        IntimacyListPreLoadSource(scope)
    }

    override fun createMeta(param: String): ListingMeta<IntimacyMeta> {
        return createListing(param, scope) { _ ->
            lazyRepo.load(param)
        }.apply {
            // The check runs right after createListing returns, so if completeData has no data
            // yet, find yields null and the callback receives false.
            if (IntimacyListViewModel.lastKey == "") {
                completeData.value?.data?.find {
                    it.type == 1
                }?.let {
                    hasRecallCallback(true)
                } ?: let {
                    hasRecallCallback(false)
                }
            }
        }
    }
}
