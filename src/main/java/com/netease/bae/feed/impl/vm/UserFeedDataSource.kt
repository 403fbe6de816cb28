/*
 * Loads one page of a user's feed items together with that user's event total and exposes both as
 * one LiveData resource. getUserFeeds starts two requests through a single lazily built API
 * client, parses each feed record by its numeric type through an ordered parser list, then joins
 * both results into a FeedContentWithCount. A failed feed request yields an empty list and a
 * failed count request yields zero, so the combined result is still reported as success.
 */
package com.netease.bae.feed.impl.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.feed.meta.FeedContentWithCount
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.FeedUnknownMetaParser
import unnamed.FeedViewFactory
import unnamed.FeedsImageJsonParser
import unnamed.Resource

class UserFeedDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<Int, FeedContentWithCount>>(
        scope = scope
    ) {

    // Prefers the quick retrofit's api and falls back to the plain app retrofit when that fails
    private object FeedsApiInitializer: ()->FeedsApi{
        override fun invoke(): FeedsApi {
            // The app retrofit is built first because it is both the argument to the quick
            // retrofit and the fallback if that call throws.
            val aRetrofit = RetrofitFactory.getAppRetrofit()
            return runCatching {
                RetrofitFactory.getQuickRetrofit().create(aRetrofit, FeedsApi::class.java)
            }.getOrElse { aRetrofit.create(FeedsApi::class.java) }
        }
    }

    /**
     * Delays building the client until the first request reads feedsApi.
     */
    private val feedsApiLazy: Lazy<FeedsApi> = lazy(FeedsApiInitializer)

    /**
     * Order matters: list position decides which parser handles a type that several parsers
     * support.
     */
    private val feedParsers = listOf<FeedViewFactory<out FeedViewMeta>>(
        FeedsImageJsonParser(),
        FeedUnknownMetaParser()
    )

    private val feedsApi: FeedsApi
        get() = feedsApiLazy.value

    fun getUserFeeds(size: Int, cursor: String, uid: String): LiveData<Resource<Int, FeedContentWithCount>> {
        return switchRequest {
            simpleLiveData(size) {
                loadData(size) {
                    // This request and the count request below are both started before either is
                    // awaited, so they can run at the same time.
                    val jdUserFeeds = loadAsync {
                        val pagerData = PageData(
                            size = size,
                            cursor = cursor
                        )
                        val result = feedsApi.getPersonalFeeds(pagerData.toJsonParameterString(), uid)
                        val dataObj = result.data?.optJSONObject("data")
                        val recordsJArray = dataObj?.optJSONArray("records")
                        if (result.isSuccess) {
                            val feeds = arrayListOf<FeedViewMeta>()
                            recordsJArray?.run {
                                for (index in 0 until length()) {
                                    val feedItem = optJSONObject(index)
                                    // optInt gives 0 when "type" is absent, so such records go to
                                    // whichever parser supports type 0.
                                    val type = feedItem.optInt("type")
                                    // only the first parser supporting the type handles the item
                                    for (parser in feedParsers) {
                                        if (parser.isSupportedType(type)) {
                                            // A parser returning null drops the record, and the
                                            // break still stops later parsers from trying it.
                                            parser.parseFeed(feedItem)?.apply { feeds.add(this) }
                                            break
                                        }
                                    }
                                }
                            }
                            ApiResult.success(feeds)
                        } else {
                            ApiResult.success(emptyList<FeedViewMeta>())
                        }
                    }

                    val jdEventCount = loadAsync {
                        feedsApi.eventCount(uid)
                    }

                    // A null result or null data both become an empty list.
                    val feeds = jdUserFeeds.await()?.data ?: emptyList()
                    // For example, three parsed feeds and a failed count request give feeds of
                    // size 3 with count 0.
                    val total = jdEventCount.await().run {
                        if (isSuccess) {
                            data?.total ?: 0
                        }else{
                            0
                        }
                    }
                    ApiResult.success(
                        FeedContentWithCount(
                            feeds = feeds,
                            count = total
                        )
                    )
                }
            }
        }
    }

}
