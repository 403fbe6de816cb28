package com.netease.bae.message.impl.detail.mask.vm

import android.os.Handler
import android.os.Looper
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.detail.mask.MaskMatchApi
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.message.impl.detail.mask.meta.MaskMatchPushInfo
import com.netease.bae.message.impl.detail.mask.meta.MatchHeartbeat
import com.netease.bae.message.impl.message.p2p.HangUpMessage
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.im.manager.ISessionService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.MaskMatchState
import unnamed.ServiceLocator
import unnamed.getP2pSession

/**
 * State of one mask match. It outlives the detail page while the match goes on in the floating
 * view (MaskMatchState holds it then), and keeps the match alive on the server by heartbeats.
 */
class MaskMatchViewModel {
    var sessionId: String? = null
    var sourceType = 0
    var sourceIndex = 0
    var isStarted = false
    val hangUpMessages = mutableListOf<HangUpMessage>()

    private var matching = false
    private var param: MaskPageParam? = null
    private var beating = false
    private val handler = Handler(Looper.getMainLooper())
    private val api: MaskMatchApi by lazy { RetrofitFactory.getAppRetrofit().create(MaskMatchApi::class.java) }

    private val heartbeat = object : Runnable {
        override fun run() {
            val matchId = param?.matchId ?: return
            api.heartbeat(matchId, MaskMatchPushInfo.CHAT_MATCH_TWO).enqueue(object : Callback<ApiResult<MatchHeartbeat>> {
                override fun onResponse(call: Call<ApiResult<MatchHeartbeat>>, response: Response<ApiResult<MatchHeartbeat>>) {}
                override fun onFailure(call: Call<ApiResult<MatchHeartbeat>>, t: Throwable) {}
            })
            handler.postDelayed(this, param?.heartbeatInterval ?: 5000L)
        }
    }

    @get:JvmName("pageParam")
    val pageParam: MaskPageParam?
        get() = param

    fun getPageParam(): MaskPageParam? = param

    fun setPageParam(param: MaskPageParam?) {
        this.param = param
    }

    fun setMaskMatching(matching: Boolean) {
        this.matching = matching
    }

    fun isMatching(): Boolean = matching

    fun isSameMatch(matching: Boolean, param: MaskPageParam?): Boolean =
        this.matching == matching && this.param?.matchId == param?.matchId

    /** Starts the heartbeats; a running match is left as it is. */
    fun start() {
        if (beating) return
        beating = true
        handler.post(heartbeat)
    }

    /** The page is left while matching: the match goes on in the floating view. */
    fun pause() {
        MaskMatchState.maskViewModel = this
        MaskMatchState.matchedLiveData.value = true
        refreshUnreadCount()
    }

    /** The page is opened again from the floating view. */
    fun finish() {
        MaskMatchState.matchedLiveData.value = false
    }

    fun refreshUnreadCount() {
        val sid = sessionId ?: return
        MaskMatchState.countLiveData.value =
            ServiceLocator.service(ISessionService::class.java).getP2pSession(sessionId = sid).property.unreadCount
    }

    fun stop() {
        beating = false
        handler.removeCallbacks(heartbeat)
    }

    /** Stops the match unless the floating view carries it on. */
    fun stopIfNotCurrent() {
        if (MaskMatchState.maskViewModel !== this) {
            stop()
        }
    }

    fun exitMatch2() {
        val matchId = param?.matchId ?: return
        matching = false
        api.exitMatch(matchId, MaskMatchPushInfo.CHAT_MATCH_TWO).enqueue(object : Callback<ApiResult<Any>> {
            override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {}
            override fun onFailure(call: Call<ApiResult<Any>>, t: Throwable) {}
        })
    }
}
