/*
 * Holds play-center state for a room and loads its game list. Each change to entryVisible is sent
 * to entryRefresh, whose onReceive reloads the list for the current roomId through dataSource.
 * Each result the data source reports feeds onGameListLoaded, which rebuilds gameList (optionally
 * with a switch card first), updates hasGames and emits game ids from Joy-sourced jump links on
 * gameIdFlow. Bubble messages passed to enqueue show a bubble for five seconds, but only while
 * hasGames is not false.
 */
package com.netease.cloudmusic.live.demo.playcenter

import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.message.PlayCenterBubbleMsg
import com.netease.cloudmusic.live.demo.utils.DebounceActor
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.MessageFilter
import unnamed.SortOrderSpec
import unnamed.Resource
import unnamed.DrawableResources5
import unnamed.StringResourceIds5
import unnamed.isInviteDisabled

class PlayCenterViewModel : ViewModel(), MessageFilter {

    val entryVisible = MutableLiveData<Boolean>()
    val roomId = MutableLiveData<Long>() // 当前房间号
    val title = MutableLiveData<String>()

    // 玩法中心游戏开关虚拟卡片是否显示，和当前玩法tab index有关系
    val gameSwitchVisible = MutableLiveData<Boolean>()

    // 玩法中心游戏开关虚拟卡片的开关态
    val gameSwitchOn = MutableLiveData<Boolean>()

    // 目前期望的分栏tab index
    val entryIndex = MutableLiveData<Int>()

    private val _hasGames = MutableLiveData<Boolean>(false)
    val hasGames: LiveData<Boolean>
        get() = _hasGames

    // 请求游戏列表的节流器
    private val entryRefresh = PlayCenterEntryRefresh()

    /**
     * Runs on each value the actor passes on; roomId is read at that moment, so while it is unset
     * no load happens.
     */
    inner class PlayCenterEntryRefresh : DebounceActor<Unit>(1000, viewModelScope) {
        override suspend fun onReceive(data: Unit) {
            super.onReceive(data)
            roomId.value?.let {
                requestRefresh(it)
            }
        }
    }


    /**
     * Prefers the quick Retrofit built from the app Retrofit; if creating it throws, the app
     * Retrofit creates the API directly.
     */
    private val api by lazy {
        val defaultRetrofit = RetrofitFactory.getAppRetrofit()
        kotlin.runCatching {
            RetrofitFactory.getQuickRetrofit().create(defaultRetrofit, PlayCenterApi::class.java)
        }.getOrElse {
            defaultRetrofit.create(PlayCenterApi::class.java)
        }
    }

    /**
     * Keyed by room id; each load calls getPlayCenterList, and its LiveData results reach
     * onGameListLoaded through the observer in init.
     */
    private val dataSource by DataSourceFactory.lazyDataSource<Long, List<GameCenterShowDto>>(viewModelScope) {
        api.getPlayCenterList(it)
    }

    val gameIdFlow = MutableSharedFlow<List<String>>()

    /**
     * 气泡显示和游戏列表的展示相关
     */

    val bubbleShowing = MutableSharedFlow<Boolean>()
    val bubbleLiveData = LifeLiveData<GameCenterBubbleMeta>()
    val gameList = MutableLiveData<List<GameCenterShowDto>>()

    init {
        // Fires on every value, false included, so hiding the entry also requests a refresh.
        entryVisible.observeForever {
            viewModelScope.launch {
                entryRefresh.send(Unit)
            }
        }

        dataSource.liveData().observeForever {
            onGameListLoaded(it)
        }

        // entryIndex is only read during a rebuild; changing it alone does not rebuild the list.
        gameSwitchVisible.observeForever {
            rebuildGameList()
        }

        gameSwitchOn.observeForever {
            rebuildGameList()
        }
    }

    /**
     * Copies the last loaded data, or an empty list. Example: two loaded games, gameSwitchVisible
     * true and entryIndex 0 gives three items, with the switch card (id -1, viewType 3) first; a
     * null entryIndex never adds the card.
     */
    private fun rebuildGameList() {
        val visible = gameSwitchVisible.value ?: false
        val on = gameSwitchOn.value ?: false
        val data = dataSource.liveData().value?.data ?: emptyList()
        gameList.value = mutableListOf<GameCenterShowDto>().also {
            it.addAll(data)
            if(visible && entryIndex.value == 0) {
                val icon = if(on) {
                    "res:///${DrawableResources5.icon_party_play_center_game_switch_on}"
                } else {
                    "res:///${DrawableResources5.icon_party_play_center_game_switch_off}"
                }
                val card = GameCenterShowDto(-1, icon, "", getLocalizedString(
                    StringResourceIds5.chatRoom_game_lobby),
                    0, 0,  0)
                // 开关卡片的展示类型
                card.viewType = 3
                it.add(0, card)
            }
        }
    }

    private fun getLocalizedString(@StringRes id: Int): String {
        return ApplicationWrapper.getInstance().getString(id)
    }

    /**
     * Non-success resources are ignored, so gameList and hasGames keep their previous values.
     */
    private fun onGameListLoaded(resource: Resource<Long, List<GameCenterShowDto>>) {
        if(resource.isSuccess) {
            rebuildGameList()
            // Invite disabled forces false; otherwise true only for a non-empty list.
            _hasGames.value = if(isInviteDisabled()) false else !resource.data.isNullOrEmpty()

            resource.data?.takeIf { it.isNotEmpty() }?.let {
                // Links that fail to parse become null, and the filter drops them.
                val jumpUris = it.map {
                    kotlin.runCatching { Uri.parse(it.jumpLink) }.getOrNull()
                }.filter {
                    // 只保留 gameSource 为 Joy 的游戏
                    it != null && kotlin.runCatching {
                        it.getQueryParameter("gameSource") == SortOrderSpec.Joy.value
                    }.getOrNull() == true
                }

                // A missing gameId becomes an empty string and is filtered out. Example: a link
                // with the Joy gameSource and gameId=12 yields "12"; a link with another source
                // yields nothing.
                val gameIds = jumpUris.map {
                    it?.getQueryParameter("gameId") ?: ""
                }.filter {
                    it.isNotEmpty()
                }
                // emit suspends, so it runs in a coroutine; an empty list returns earlier and
                // emits nothing.
                viewModelScope.launch {
                    gameIdFlow.emit(gameIds)
                }
            }
        }
    }

    /**
     * 气泡相关逻辑
     */
    fun enqueue(message: Any?) {
        if (message is PlayCenterBubbleMsg) {
            // 只有在有小玩法时，才处理
            if (hasGames.value == false) return
            val bubble = GameCenterBubbleMeta(
                message.imgUrl,
                message.content
            )
            // Type 1 shows the bubble through bubbleShowing and type 2 through bubbleLiveData;
            // each is cleared after 5000 ms, and other types are ignored.
            when(message.noticeType) {
                1 -> {
                    viewModelScope.launch {
                        bubbleShowing.emit(true)
                        delay(5000)
                        bubbleShowing.emit(false)
                    }
                }
                2 -> {
                    viewModelScope.launch {
                        bubbleLiveData.value = bubble
                        delay(5000)
                        bubbleLiveData.value =null
                    }
                }
            }
        }
    }


    companion object {
        fun obtain(): PlayCenterViewModel {
            // ViewModelProvider returns the instance already in this holder's store, creating it
            // on the first call.
            val factory = ViewModelProvider(ViewModelStoreHolder(0))
            return factory.get(PlayCenterViewModel::class.java)
        }
    }

    /**
     * Loads at once, without going through entryRefresh.
     */
    fun requestRefresh(roomId: Long) {
        dataSource.load(roomId)
    }

    /**
     * Every session type gets the same title LiveData.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return title
    }

    override fun accept(message: AbsMessage): Boolean {
        return true
    }

}
