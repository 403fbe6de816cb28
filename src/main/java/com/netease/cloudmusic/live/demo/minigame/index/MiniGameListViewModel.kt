/*
 * Drives the mini-game list screen: it supplies the paged listing through MiniGameListRepo and
 * exposes extra data for reward info, the latest game-center show and pendants. Each extra source
 * is created lazily in viewModelScope and keyed by a request parameter. loadRewardInfo chains two
 * of these sources: reward info decides whether only the spree pendant is published or the
 * play-center pendants are fetched and put after it. The result is published to pendantsLiveData.
 */
package com.netease.cloudmusic.live.demo.minigame.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.language.Language
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.minigame.meta.IMiniGameItem
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto
import unnamed.HeatUpVariant
import unnamed.ListingRepository
import unnamed.ListingViewModel

class MiniGameListViewModel : ListingViewModel<String, IMiniGameItem>() {

    /**
     * Shared API for reward and pendant requests, built on first use and falling back to the app
     * Retrofit if the quick one throws.
     */
    private val apiLazy = lazy {
        val gameRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(gameRetrofit,LiveRoomApi::class.java)
        }.getOrElse {
            gameRetrofit.create(LiveRoomApi::class.java)
        }
    }
    private val api by apiLazy

    private val rewardInfoSource = DataSourceFactory.lazySource(viewModelScope) { param: String ->
        api.coinRewardInfoGet(param)
    }
    private val rewardInfo by rewardInfoSource

    private val latestShowSource by DataSourceFactory.lazySource(viewModelScope) { _: Any ->
        // builds its own api instance on every request
        val gameRetrofit = RetrofitFactory.getAppRetrofit()
        val latestShowApi = runCatching {
            RetrofitFactory.getQuickRetrofit().create(gameRetrofit,LiveRoomApi::class.java)
        }.getOrElse {
            gameRetrofit.create(LiveRoomApi::class.java)
        }
        latestShowApi.gameCenterLatestShow(HeatUpVariant.code,Language.language)
    }

    /**
     * Asks the play-center endpoint for a different list than the repo's game grid, using the
     * extra argument 11.
     */
    private val pendantSource by DataSourceFactory.lazySource(viewModelScope) { _: Any ->
        api.getPlayCenterList(-1L,2,11)
    }

    val pendantsLiveData = MutableLiveData<List<GameCenterShowDto>>()

    /**
     * When the reward can be received, the list holds only the spree pendant, tagged 11. Otherwise
     * it holds the spree pendant tagged 13 followed by the fetched pendants.
     */
    fun loadRewardInfo() {
        rewardInfo.request("fiveDayReceive").observeForeverDefault(true, false) { _, data ->
            if (data.canReceive) {
                pendantsLiveData.value = mutableListOf(
                    GameCenterShowDto(
                    0,data.pendantIcon,WebUrlResolver.instance.resolveMappedUrl("st_game_spree"),"",1,0,0).apply {
                    squareBiType = 11
                })
            } else {
                pendantSource.request("").observeForeverDefault(true, false) { _, pendants ->
                    pendantsLiveData.value  = mutableListOf<GameCenterShowDto>().also {
                        it.add(GameCenterShowDto(
                            0,data.pendantIcon,WebUrlResolver.instance.resolveMappedUrl("st_game_spree"),"",1,0,0).apply {
                            squareBiType = 13
                        })
                        it.addAll(pendants)
                    }
                }
            }
        }
    }

    /**
     * Each access calls request again with the same "fiveDayReceive" key, rather than returning a
     * stored LiveData.
     */
    val rewardInfoLiveData get() = rewardInfo.request("fiveDayReceive")
    val latestShow get() = latestShowSource.request("")

    /**
     * Each call creates a new repo bound to viewModelScope, so its requests are tied to this
     * ViewModel's lifetime.
     */
    override fun createListingFactory(): ListingRepository<String, IMiniGameItem> {
        return MiniGameListRepo(viewModelScope)
    }
}
