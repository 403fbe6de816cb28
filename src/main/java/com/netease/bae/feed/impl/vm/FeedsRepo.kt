/*
 * Turns raw feed JSON into paged FeedViewMeta listings. createMeta gives the factory a loader that
 * calls the subclass's requestFeedsPage and parses each record with the first handler that accepts
 * its type. On page 1 it may also pin a top card, then it wraps the records and page info.
 * pageIndex, hasRefreshed and topCard belong to the repo, so every listing it creates shares them.
 * Subclasses reshape the list in transformList and observe results in onListingLoaded.
 */
package com.netease.bae.feed.impl.vm

import android.util.Log
import com.netease.bae.feed.impl.recommend.meta.FeedRequest
import com.netease.bae.feed.meta.feed.FeedEventViewMeta
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.common.framework2.meta.Page
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.thumbnail.Thumbnail
import com.netease.cloudmusic.utils.TimeUtils
import org.json.JSONObject
import retrofit2.Retrofit
import unnamed.CoroutineContextHolder
import unnamed.FeedUnknownMetaParser
import unnamed.FeedViewFactory
import unnamed.FeedsImageJsonParser
import unnamed.ListingRepository
import unnamed.PreferenceProvider
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

abstract class FeedsRepo<T : FeedRequest> constructor(scope: CoroutineContextHolder) :
    ListingRepository<T, FeedViewMeta>(scope) {

    private val retrofit: Retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit

    val feedsApi: FeedsApi = retrofit.create(FeedsApi::class.java)

    /**
     * Nothing in this class changes pageIndex. The top-card filtering and pinning below run only
     * while it equals 1.
     */
    var pageIndex: Int = 0
    /**
     * Set only after a top card is fetched and inserted. Until then, every page-1 load calls the
     * top endpoint again.
     */
    private var hasRefreshed: Boolean = false
    private var topCard: FeedViewMeta? = null
    /**
     * Tried in order for each record. Subclass handlers come first and FeedUnknownMetaParser comes
     * last.
     */
    private val handlers = mutableListOf<FeedViewFactory<out FeedViewMeta>>()

    /**
     * initHandlers runs from the base constructor, before subclass property initializers, so an
     * override cannot rely on subclass fields.
     */
    init {
        initHandlers()
        handlers.add(FeedUnknownMetaParser())
    }

    open fun initHandlers() {
        handlers.add(FeedsImageJsonParser())
    }

    /**
     * 执行网络请求
     *
     * @param request 分页参数
     * @param param   FeedRequest
     * @return 接口原始数据
     */
    abstract suspend fun requestFeedsPage(request: String, param: T): ApiResult<JSONObject>

    /**
     * 列表数据统一处理
     *
     * @param list    列表数据
     */
    open fun transformList(list: List<FeedViewMeta>): List<FeedViewMeta> = list

    /**
     * 列表返回后，可对返回数据进行处理
     *
     * @param pageData 分页参数
     * @param feedData 接口原始数据
     * @param wrapper  对请求数据的封装类
     */
    open fun onListingLoaded(pageData: PageData, feedData: JSONObject?, wrapper: FeedsListWrapper) {
        //ignore
    }

    /**
     * Each call builds a new listing whose loader captures param.
     */
    override fun createMeta(param: T): ListingMeta<FeedViewMeta> {
        // param.size replaces the default size of 20 set by resetPage.
        return createFeedsListing(param, scope) { pageData ->
            pageData.size = param.size

            // When data is null, code becomes 0 and the check below returns a failure wrapping
            // apiResult.exception.
            val apiResult = requestFeedsPage(pageData.toJsonParameterString(), param)
            val apiResponse = apiResult.data
            val code = apiResponse?.optInt("code") ?: 0
            val dataResponse = apiResponse?.optJSONObject("data")
            val dataList = mutableListOf<FeedViewMeta>()
            if (code != 200) {
                return@createFeedsListing ApiResult.failure(CMNetworkIOException(apiResult.exception))
            }

            // True only when the remote flag is off and the stored refresh time for this user
            // falls on the same day as now. When true, page 1 neither filters records nor adds a
            // top card.
            val ifNeedRefresh =
                if (SimilarConfigs.get("global#feedsRefreshInterval", false)) {
                    //每次刷新都去接口请求头卡
                    false
                } else {
                    val isSameDay: Boolean = TimeUtils.isSameDay(
                        System.currentTimeMillis(),
                        PreferenceProvider.get(
                            "isRefresh" + Session.userId,
                            0L
                        )
                    )
                    isSameDay
                }

            try {
                // Holds this page's record that matches the stored top id. When the card is
                // reinserted at index 0, it takes precedence over the cached topCard.
                var filteredTop: FeedViewMeta? = null
                val records = dataResponse?.optJSONArray("records")
                if (records != null) {
                    for (j in 0 until records.length()) {
                        val datum = records.optJSONObject(j)
                        val type: Int = datum.optInt("type")
                        // The break stops after the first matching handler even if it returns
                        // null, so such a record is dropped.
                        for (handler in handlers) {
                            if (handler.isSupportedType(type)) {
                                val feedResult: FeedViewMeta? = handler.parseFeed(datum)
                                if (feedResult != null) {
                                    //过滤redundent
                                    if (pageIndex == 1 && !ifNeedRefresh &&
                                        (feedResult as FeedsPostResult).id ==
                                        PreferenceProvider.get(
                                            getTopRecommendIdOf() + Session.userId, "0"
                                        )
                                    ) {
                                        Log.d("filter data", "filter redundent data")
                                        filteredTop = feedResult
                                    } else {
                                        dataList.add(feedResult)
                                    }
                                }
                                break
                            }
                        }
                    }
                }

                // subList is a view of dataList taken before any top card is added. Thumbnails
                // load for at most the first five posts; with 3 items, all 3 load.
                val subDataList = dataList.subList(0, minOf(dataList.size, 5))
                subDataList.forEach {
                    if (it is FeedsPostResult) {
                        val pics = it.getPics()
                        if (pics != null) {
                            Thumbnail.load(
                                pics,
                                5,
                                300,
                                300
                            )
                        }
                    }
                }

                //首页刷新时,获取topicID卡片,若不存在则跳过
                if (pageIndex == 1 && !ifNeedRefresh) {
                    // Only once per repo instance: after a top card is inserted, later page-1
                    // loads skip this request and put the card back at index 0.
                    if (hasRefreshed) {
                        (filteredTop ?: topCard)?.let { dataList.add(0, it) }
                    }
                    // A failed request, a non-200 code or an unsupported card type leaves
                    // hasRefreshed false, so the next page-1 load tries again.
                    if (!hasRefreshed) {
                        val result = requestEventTop()
                        val resultDataJSON = result.data
                        val resultCode = resultDataJSON?.optInt("code") ?: 0
                        val dataResultJSON = resultDataJSON?.optJSONObject("data")
                        if (resultCode == 200) {
                            val type = dataResultJSON?.optInt("type") ?: -1
                            if (dataResultJSON != null) {
                                val topParser = FeedsImageJsonParser()
                                if (topParser.isSupportedType(type)) {
                                    val feedResult: FeedEventViewMeta? =
                                        topParser.parseFeed(dataResultJSON)
                                    if (feedResult != null) {
                                        // Drops page records with the card's id so it is not
                                        // listed twice.
                                        dataList.removeAll { id -> (id as FeedsPostResult).id == feedResult.id }
                                        dataList.add(0, feedResult)
                                        // This is the key the page-1 filter reads, so later first
                                        // pages hold that record back as filteredTop.
                                        PreferenceProvider.putValue(
                                            getTopRecommendIdOf() + Session.userId,
                                            feedResult.id
                                        )
                                        hasRefreshed = true
                                        topCard = feedResult
                                    }
                                }
                            }
                        }
                    }
                }

                // A missing page becomes the text "null", which Moshi parses to a null Page.
                val page: JSONObject? = dataResponse?.optJSONObject("page")

                // Runs after pinning, so subclasses see the top card too.
                val filteredList = transformList(dataList)

                val wrapper = FeedsListWrapper().apply {
                    this.records = filteredList
                    this.page =
                        ServiceLocator.getService(INetworkService::class.java)
                            .moshi.adapter(Page::class.java).fromJson(page.toString())
                }

                //提供列表加载完成时回调
                onListingLoaded(pageData, dataResponse, wrapper)
                // Without needMore, only one page is ever loaded.
                if (!param.needMore) {
                    // Runs after onListingLoaded, so the hook sees the server's more flag
                    // unchanged.
                    wrapper.page?.more = false
                }
                ApiResult.success(wrapper)
            } catch (e: Throwable) {
                // Parse, cast or Moshi errors become a failed result instead of escaping the
                // loader.
                ApiResult.failure(CMNetworkIOException(e))
            }
        }
    }

    private fun getTopRecommendIdOf(): String =
        PreferenceProvider.get("topRecommendId" + Session.userId, "0")

    private suspend fun requestEventTop(): ApiResult<JSONObject> {
        return feedsApi.getEventTop()
    }

    companion object
}
