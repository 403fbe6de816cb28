package com.netease.bae.home.impl.repo

import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import unnamed.CoroutineContextHolder
import unnamed.ListingRepository
import unnamed.PagingUtils

/**
 * Feed of high-quality users. Every listing gets a fresh BeautyDataSource sharing this repo's API.
 */
class BeautyRepo(scope: CoroutineContextHolder) : ListingRepository<FilterConfig?, HomeItem>(scope) {

    /**
     * Built on first access and then kept for the life of this repo.
     */
    private val api by lazy(BeautyApiHolder)

    override fun createMeta(filter: FilterConfig?): ListingMeta<HomeItem> =
            PagingUtils.createListing(
                    BeautyDataSource(
                            filter, this, scope = getScope()
                    )
            )

    /**
     * An extension declared inside the class, so it can reach the private api.
     */
    companion object {
        // Gives the data source access to the private API instance.
        fun BeautyRepo.getApiFrom() = api
    }
}
