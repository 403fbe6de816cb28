package com.netease.bae.home.impl.match.privacy

import com.netease.bae.home.impl.match.AbsMatcher
import com.netease.bae.home.impl.match.IMatchInfo
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.cloudmusic.network.retrofit.ApiResult
import unnamed.CoroutineContextHolder
import unnamed.MatchInfoRequester

internal class PrivacyRoomMatch(
    scope: CoroutineContextHolder,
    private val meta: PrivacyRoomMatchMeta,
    notify: PrivacyRoomMatchNotify,
) : AbsMatcher(scope, meta.maxWaitSeconds, notify) {

    private val apiLazy = lazy(RoomMatchApiFactory)
    private val api: MatchApi by apiLazy

    override suspend fun fetchMatch(): ApiResult<out IMatchInfo> {
        val params = mapOf<String, Any>(
            "type" to 1001,
            "source" to meta.source,
        )
        return api.matchRcmGet(params)
    }

    /**
     * Each call builds a new heartbeat that uses the same source as fetchMatch.
     */
    override fun getMatchSource(): MatchInfoRequester {
        return PrivacyRoomHeartbeat(scope, meta.source)
    }

    /**
     * Converts seconds to milliseconds with a Long multiply, so 3 gives 3000 and large values do
     * not overflow Int.
     */
    override fun getDefaultIntervalMillis(): Long = meta.requestPreSeconds * 1000L
}
