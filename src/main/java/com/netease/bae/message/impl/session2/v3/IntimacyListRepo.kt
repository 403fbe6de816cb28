/*
 * Builds paged listings of IntimacyMeta for the intimacy list view model, loading each page
 * through a lazily created preload source bound to the view model's scope. When a listing is
 * created while IntimacyListViewModelV3.lastIntimacy is empty, hasRecallCallback is told whether
 * the listing already holds an entry of type 1.
 */
package com.netease.bae.message.impl.session2.v3

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.datasource.createListing
import unnamed.ListingRepository

class IntimacyListRepo(vm: IntimacyListViewModelV3, private val hasRecallCallback: (Boolean) -> Unit) : ListingRepository<String, IntimacyMeta>(vm.viewModelScope) {

    private val repo by lazy { IntimacyListPreLoadSource(scope) }

    override fun createMeta(param: String): ListingMeta<IntimacyMeta> {
        return createListing(param, scope) {
            repo.load(param)
        }.also {
            // The check reads completeData at creation time, so if nothing has loaded yet the
            // chain yields null and the callback receives false.
            if (IntimacyListViewModelV3.lastIntimacy == "") {
                hasRecallCallback(it.completeData.value?.data?.find { meta -> meta.type == 1 } != null)
            }
        }
    }
}
