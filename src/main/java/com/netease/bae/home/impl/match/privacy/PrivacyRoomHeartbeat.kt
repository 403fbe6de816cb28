package com.netease.bae.home.impl.match.privacy

import com.netease.bae.home.impl.match.IMatchInfo
import com.netease.bae.home.impl.match.vm.MatchApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.CoroutineContextHolder
import unnamed.MatchInfoRequester

/**
 * Heartbeat requester for privacy room matching.
 */
internal class PrivacyRoomHeartbeat(
    private val scope: CoroutineContextHolder,
    private val source: Int,
) : MatchInfoRequester {
    /**
     * The MatchApi is built only on the first request.
     */
    private val apiLazy: Lazy<MatchApi> = lazy(HeartbeatMatchApiFactory)
    private val api: MatchApi get() = apiLazy.value

    private val flow by DataSourceFactory.create<Map<String, Any>, PrivacyRoomMatchInfo>(scope) {
        api.matchRcmGet(it)
    }

    override fun requestMatchInfo(
        requestType: Int,
        callback: ((IMatchInfo?) -> Unit)?
    ) {
        // The type 1001 matches PrivacyRoomMatch.fetchMatch, and the caller's requestType goes in
        // as testCount.
        val params = mapOf<String, Any>(
            "type" to 1001,
            "source" to source,
            "testCount" to requestType,
        )
        // A failed load reports null to the callback, and new data passes the match info through.
        flow.load(params).observeForeverDefault(true, false, onError = {
            callback?.invoke(null)
        }, onData = { _, info ->
            callback?.invoke(info)
        })
    }
}
