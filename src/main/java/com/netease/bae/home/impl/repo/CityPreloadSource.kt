package com.netease.bae.home.impl.repo

import com.alibaba.fastjson.JSON
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.meta.toJsonString
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.datasource.PreloadDataSource
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CityListParam
import unnamed.CoroutineContextHolder

/**
 * Fetches city-feed pages through PreloadDataSource, which calls the lambda from getData.
 */
class CityPreloadSource(scope: CoroutineContextHolder) : PreloadDataSource<CityListParam, KtListWallWrapper<HomeItem>>(scope) {

    private val api by lazy(CityPreloadApiHolder)

    /**
     * Page and filter are sent as JSON strings in the "page" and "filter" fields; a null filter
     * is left out, since the form may carry no null field.
     */
    override fun getData(): suspend (CityListParam) -> ApiResult<KtListWallWrapper<HomeItem>> = {
        try {
            api.getCityList(mapOf(
                    "page" to JSON.toJSONString(it.pageData),
                    "filter" to it.filter?.toJsonString()
            ).filterValues { v -> v != null })
        } catch (e: Exception) {
            e.printStackTrace()
            ApiResult.failure(CMNetworkIOException(e))
        }
    }
}
