/*
 * Suspending requests for loading a mini game, with a separate retry call, and for fetching a game
 * token, each wrapped in ApiResult.
 */
package unnamed

import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.minigame.LoadGameRequest
import com.netease.minigame.LoadGameResponse
import com.netease.minigame.MiniGameToken
import com.netease.minigame.MiniGameTokenRequest

interface MiniGameApi {
    suspend fun loadGame(request: LoadGameRequest): ApiResult<LoadGameResponse>

    suspend fun loadGameRetry(request: LoadGameRequest): ApiResult<LoadGameResponse>

    suspend fun fetchToken(request: MiniGameTokenRequest): ApiResult<MiniGameToken>
}
