package unnamed

import com.netease.bae.feed.impl.recommend.meta.UserFeedRequest
import com.netease.bae.feed.impl.vm.FeedsRepo
import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject

class PersonalFeedLoader(scope: CoroutineContextHolder) : FeedsRepo<UserFeedRequest>(scope) {
    /**
     * Fetches one page of personal feeds: the page request and the id of the user whose feeds they
     * are.
     */
    override suspend fun requestFeedsPage(request: String, param: UserFeedRequest): ApiResult<JSONObject> {
        return feedsApi.getPersonalFeeds(request, param.uid)
    }
}
