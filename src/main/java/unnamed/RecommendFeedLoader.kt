/*
 * Fetches recommended feed pages for FeedsRepo, passing only the request string to the feeds API.
 */
package unnamed

import com.netease.bae.feed.impl.recommend.meta.EmptyFeedRequest
import com.netease.bae.feed.impl.vm.FeedsRepo
import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject

/**
 * 从服务器请求推荐的feeds
 */
class RecommendFeedLoader(scope: CoroutineContextHolder) :
    FeedsRepo<EmptyFeedRequest>(scope) {
    override suspend fun requestFeedsPage(
        request: String,
        param: EmptyFeedRequest
    ): ApiResult<JSONObject> {
        // pageIndex is set to 1 on every call, whatever its value was before.
        pageIndex = 1
        return feedsApi.getRecommendFeeds(request)
    }

}
