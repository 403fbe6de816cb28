/*
 * Reports the outcome of a privacy room match to the rest of the screen. When matches receives a
 * PrivacyRoomMatchInfo with a non-zero user id, it logs a debug event and hands that id to
 * preEnterRoom. When timeout is called, it loads the hottest rooms and routes to a random one.
 * Both the API object and its data source are lazy, so neither is built until first needed.
 */
package com.netease.bae.home.impl.match.privacy

import kotlinx.coroutines.CoroutineScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.IMatchInfo
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.room.widget.IPartyApi
import com.netease.cloudmusic.live.demo.room.widget.MiniRoomItem
import unnamed.ActionEvent
import unnamed.MatchListener
import unnamed.RouteParamUtils
import unnamed.XhwEntryPoint

class PrivacyRoomMatchNotify(
    private val preEnterRoom: (String, XhwEntryPoint, Boolean, Long) -> Unit,
    private val closeMatchPage: () -> Unit,
    private val viewModelScope: CoroutineScope,
    private val source: Int,
) : MatchListener {

    private val partyApi: IPartyApi by lazy {
        PartyApiProvider()
    }

    /**
     * Bound to viewModelScope, so loads started here are tied to that scope's lifetime.
     */
    private val partySource by DataSourceFactory.lazyDataSource<Any, List<MiniRoomItem>>(viewModelScope) {
        partyApi.hottestRoomList()
    }

    override fun matches(info: IMatchInfo): Boolean {
        if (info !is PrivacyRoomMatchInfo) {
            return false
        }
        // Both null and 0 count as no match, so a zero id reports failure and returns false.
        val matchSuccess = info.userId != null && info.userId != 0L
        ActionEvent.createClick().report {
            mspm = "xhw_debug"
            putExtra("log", if (matchSuccess) "匹配成功，对方id:${info.userId}" else "没有匹配结果")
        }
        if (matchSuccess) {
            info.userId?.let {
                // Any source other than 4 or 5 falls back to First_Loading.
                val entryPoint = when (source) {
                    4 -> XhwEntryPoint.Home_Entry
                    5 -> XhwEntryPoint.Not_First_Loading
                    else -> XhwEntryPoint.First_Loading
                }
                preEnterRoom(
                    "$it",
                    entryPoint,
                    true,
                    info.waitTime * 1000L
                )
            }
        }
        return matchSuccess
    }

    // On timeout, load the hottest rooms and jump to a random one, then close the match page.
    override fun timeout() {
        partySource.load("").observeForeverDefault(true, false) { param, data ->
            HotRoomJumper.onHotRoomsLoaded(param, data)
        }
        // Runs right after the load starts, without waiting for rooms to arrive.
        closeMatchPage()
    }

    private object HotRoomJumper {
        fun onHotRoomsLoaded(param: Any, rooms: List<MiniRoomItem>) {
            // An empty list or a null room number returns early, so nothing is routed or reported.
            val randomRoom = rooms.randomOrNull()?.liveRoomNo ?: return
            val roomPageUri = RouteParamUtils.buildPathUri(arrayListOf("party/room"))
                .buildUpon()
                .appendQueryParameter("liveRoomNo", randomRoom.toString())
                .build().toString()
            KRouter.routeInternal(ApplicationWrapper.getInstance(), roomPageUri)
            ActionEvent.createClick().report {
                mspm = "xhw_debug"
                putExtra("log", "匹配超时，跳转热门房间$randomRoom")
            }
        }
    }

    private object PartyApiProvider : () -> IPartyApi {
        override fun invoke(): IPartyApi {
            val retrofit = RetrofitFactory.getAppRetrofit()
            // If the RetrofitFactory extension throws, the plain Retrofit create is used instead.
            return kotlin.runCatching {
                with(RetrofitFactory) { retrofit.createService(IPartyApi::class.java) }
            }.getOrElse {
                retrofit.create(IPartyApi::class.java)
            }
        }
    }
}
