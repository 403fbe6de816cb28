/*
 * Builds the paged live-room listing for LiveRoomViewModel. Each page request becomes a listing
 * whose loader first copies the view model's game-entry flag onto a shared preload source. It then
 * loads with a first page of the preloaded size, the requested page data and the view model's
 * current TV wall.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.common.framework2.meta.ListingMeta
import com.netease.cloudmusic.core.framework.datasource.createListing
import com.netease.cloudmusic.live.demo.liveroom.meta.LiveRoomMeta
import com.netease.cloudmusic.live.demo.liveroom.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.vmsource.LiveRoomPreloadSource
import unnamed.ListingRepository
import unnamed.LiveRoomListParam

internal class LiveRoomRepo(val vm: LiveRoomViewModel) : ListingRepository<ReqPage, LiveRoomMeta>(
    vm.viewModelScope
) {

    var hasGameEntry = false

    /**
     * Built on first use. It tries the quick Retrofit factory first and falls back to plain
     * Retrofit creation if that call throws.
     */
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, LiveRoomApi::class.java)
        }.getOrElse { retrofit.create(LiveRoomApi::class.java) }
    }

    /**
     * One preload source per repository, so every page load shares its state, including
     * gameEntryAdded.
     */
    private val source by lazy { LiveRoomPreloadSource(scope) }


    override fun createMeta(param: ReqPage): ListingMeta<LiveRoomMeta> {
        return createListing(param, scope) { pageData ->
            source.gameEntryAdded = hasGameEntry
            source.load(LiveRoomListParam(ReqPage(0, LiveRoomPreloadSource.preloadedSize), pageData, vm.currentTvWall))
        }
    }

}
