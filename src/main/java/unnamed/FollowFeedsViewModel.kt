/*
 * Loads follow feed pages and sends the last stored query time with every request. When the first
 * page (empty cursor) loads, it copies unreadCount and queryTime from the response into the
 * wrapper, with 0 as the default for each. It then saves that time for the current user in
 * FollowPreferences, so the next request and the next session start from it.
 */
package unnamed

import com.netease.bae.feed.impl.recommend.meta.EmptyFeedRequest
import com.netease.bae.feed.impl.vm.FeedsListWrapper
import com.netease.bae.feed.impl.vm.FeedsRepo
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject

class FollowFeedsViewModel(scope: CoroutineContextHolder) : FeedsRepo<EmptyFeedRequest>(scope) {

    /**
     * Read once at construction, for the Session.userId current at that moment.
     */
    private var lastQueryTime: Long =
        FollowPreferences.getFollowUpdateTime(Session.userId) //上次请求的时间戳

    override suspend fun requestFeedsPage(request: String, param: EmptyFeedRequest): ApiResult<JSONObject> {
        return feedsApi.getFollowFeedsV2(request, lastQueryTime)
    }

    override fun onListingLoaded(pageData: PageData, data: JSONObject?, wrapper: FeedsListWrapper) {
        if (pageData.cursor == "") { //首页请求才更新
            val unReadCount = data?.optInt("unreadCount")
            val queryTime = data?.optLong("queryTime")
            wrapper.unReadCount = unReadCount ?: 0
            wrapper.queryTime = queryTime ?: 0L
            // If the response has no queryTime, 0 is stored and sent with the next request.
            lastQueryTime = wrapper.queryTime
            FollowPreferences.setFollowUpdateTime(Session.userId, lastQueryTime)
        }
    }
}
