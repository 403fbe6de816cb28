/*
 * Implements the mini-game network interface by turning request objects into calls on a Retrofit
 * service interface, built from the Retrofit instance registered under "miniGame". Each method
 * creates the service proxy again on every call and returns its ApiResult unchanged. The retry
 * load path sends a map of named values instead of positional arguments.
 */
package com.netease.minigame

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.IRetrofitService
import com.netease.cloudmusic.network.retrofit.ApiResult
import org.json.JSONObject
import unnamed.MiniGameApi as IMiniGameRepository
import unnamed.ServiceLocator
import unnamed.SortOrderSpec

class MiniGameRepository : IMiniGameRepository {
    /**
     * Resolved on first use, so the service locator is queried only once a request is actually
     * made.
     */
    private val retrofitLazy = lazy { ServiceLocator.service(IRetrofitService::class.java).get("miniGame") }
    private val retrofit by retrofitLazy

    override suspend fun loadGame(request: LoadGameRequest): ApiResult<LoadGameResponse> {
        return retrofit.create(MiniGameApi::class.java).leave(
                request.appSource,
                request.gameSource,
                request.id,
                request.reason,
        )
    }

    override suspend fun loadGameRetry(request: LoadGameRequest): ApiResult<LoadGameResponse> {
        // gameInfoExt is built only for the channel equal to SortOrderSpec.Joy, as JSON carrying
        // the app package name under "pkgName"; other channels get an empty string, which the
        // check below treats as absent.
        val ext = if (request.gameSource == SortOrderSpec.Joy.value) {
            val packageName = ApplicationWrapper.getInstance().packageName
            JSONObject()
                    .apply {
                        put("pkgName", packageName)
                    }
                    .toString()
        } else
            ""
        val values = mutableMapOf(
                "gameId" to request.id,
                "appSource" to request.appSource,
                "gameSource" to request.gameSource,
                "reason" to request.reason,
                "liveRoomNo" to (request.liveRoomNo ?: "")
        )
        if (ext.isNotEmpty()) {
            values["gameInfoExt"] = ext
        }
        return retrofit.create(MiniGameApi::class.java).load(values)
    }

    override suspend fun fetchToken(request: MiniGameTokenRequest): ApiResult<MiniGameToken> {
        return retrofit.create(MiniGameApi::class.java).token(
                request.appSource,
                request.channel,
                request.language
        )
    }
}
