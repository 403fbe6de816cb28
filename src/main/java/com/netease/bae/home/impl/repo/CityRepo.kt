/*
 * Repository for the same-city list. Each createMeta call wraps a new CityDataSource in a listing,
 * and the companion extension gives those data sources the repository's preload source.
 */
package com.netease.bae.home.impl.repo

import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagingUtils

class CityRepo(scope: CoroutineContextHolder) : ListingRepository<FilterConfig?, HomeItem>(scope) {

    private val api by lazy(CityApiHolder)

    /**
     * Created on first use, then shared by every data source this repository creates.
     */
    private val preloadSource by lazy(CityPreloadProvider(scope))

    override fun createMeta(filter: FilterConfig?): ListingMeta<HomeItem> {
        return PagingUtils.createListing(
                CityDataSource(
                        filter, this, scope = getScope()
                )
        )
    }
    companion object {
        // Gives the data source access to the private preload source.
        fun CityRepo.getPreloadFrom() = preloadSource
    }
}
