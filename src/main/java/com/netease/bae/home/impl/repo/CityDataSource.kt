/*
 * Pages the same-city list through the repository's shared preload source, starting with a small
 * first page. resetPage sets the first request to 5 items at cursor "0". advancePage raises the
 * size to 20 before the base class moves the window on, so every later request asks for 20 items.
 */
package com.netease.bae.home.impl.repo

import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.repo.CityRepo.Companion.getPreloadFrom
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.LimitOffsetFactory
import unnamed.CityListParam
import unnamed.CoroutineContextHolder
import unnamed.PagedResponse
import unnamed.PagedResult

class CityDataSource(config: FilterConfig?, private val repo: CityRepo, scope: CoroutineContextHolder) : LimitOffsetFactory<FilterConfig?, HomeItem>(config, scope) {
    override fun resetPage(pageData: PageData) {
        pageData.from = 0
        pageData.to = 1
        pageData.size = 5
        pageData.cursor = "0"
    }

    override fun advancePage(pageData: PageData, response: PagedResponse<HomeItem>?) {
        pageData.size = 20
        super.advancePage(pageData, response)
    }

    override suspend fun loadData(config: FilterConfig?, pageData: PageData): PagedResponse<HomeItem> {
        // Writes the session's language into the filter object itself; a null filter is sent
        // without a language.
        config?.language = Session.getRecommendLanguage()
        return PagedResult(repo.getPreloadFrom().load(CityListParam(config, pageData)))
    }
}
