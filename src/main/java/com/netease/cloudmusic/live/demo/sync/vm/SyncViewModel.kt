/*
 * Keeps one live room's state in LiveData and keeps it fresh by polling several data sources on a
 * shared main-thread handler. An entryState with enter set starts the notice fetch and the
 * room-sync, party-sync and circle loads, plus coin detail for special rooms. Each load's callback
 * then posts its runnable again, after the server's circle seconds or a fixed retry delay. A state
 * that is not ready removes all four queued runnables. Incoming IM messages go through
 * handleMessage and update the same LiveData, and most public *Live fields are
 * distinctUntilChanged views of private or internal sources.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.chat.message.HatKingChangeMessage
import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.live.demo.chat.message.UserLeaveRoomImMsg
import com.netease.cloudmusic.live.demo.message.NoticeChangeMessage
import com.netease.cloudmusic.live.demo.message.RoomBgMessage
import com.netease.cloudmusic.live.demo.message.RoomSyncMessage
import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync
import com.netease.cloudmusic.live.demo.room.detail.RankUserInfo
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.live.demo.room.detail.RoomSync
import com.netease.cloudmusic.live.demo.room.mutablePendant.CoinDataSource
import com.netease.cloudmusic.live.demo.room.mutablePendant.coin.Coin
import com.netease.cloudmusic.live.demo.room.roomBillboard.NoticeDataSource
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlin.math.max
import unnamed.BaseViewModel
import unnamed.RoomEntryState
import unnamed.SessionTitleProvider

class SyncViewModel : BaseViewModel(), SessionTitleProvider {
    companion object {
        /**
         * The instance lives in the store from ViewModelStoreHolder(0); ViewModelProvider returns
         * the SyncViewModel already held there instead of making a new one.
         */
        fun create(): SyncViewModel {
            return ViewModelProvider(
                ViewModelStoreHolder(0)
            )[SyncViewModel::class.java]
        }
    }

    /**
     * Every runnable reads liveRoomNo from the current value and does nothing while it is null;
     * the init observer starts or cancels polling on each change.
     */
    val entryState = MutableLiveData<RoomEntryState>()

    //room detail data source
    val title = MutableLiveData<String>()
    val roomDetail = MutableLiveData<RoomDetail>()
    val userIds = MutableLiveData<List<String>>()
    private val roomBgUrl = MutableLiveData<String?>()
    val roomBgUrlLive = roomBgUrl.distinctUntilChanged()
    /**
     * Starts at 0, so firePowerLive emits once when first observed; the init observer copies each
     * distinct value into the current party sync.
     */
    internal val firePower = MutableLiveData(0L)
    val firePowerLive = firePower.distinctUntilChanged()
    private val topList = MutableLiveData<List<Profile>>()
    val topListLive = topList.distinctUntilChanged()
    private val onlineCount = MutableLiveData<Int>()
    val onlineCountLive = onlineCount.distinctUntilChanged()
    private val notice = MutableLiveData<String>()
    val noticeLive = notice.distinctUntilChanged()
    internal val coin = MutableLiveData<Coin>()
    val coinLive = coin.distinctUntilChanged()
    internal val showCoin = MutableLiveData<Boolean>()
    private val showCoinLive = showCoin.distinctUntilChanged()
    internal val gameLobby = MutableLiveData<Boolean>()
    val gameLobbyLive = gameLobby.distinctUntilChanged()

    //内部保留最近一次请求的用户列表快照
    val topListSnapshot: MutableList<Profile> = ArrayList()

    //handler
    internal val mainHandler by lazy {
        // Created once, on first use; every runnable and callback posts here, and onCleared
        // empties it.
        MainHandlerFactory.instance()
    }

    //room sync
    private val gobletViewModel by lazy {
        // The room-sync source and its observer are created when coinRunnable or an enter message
        // first reads this property.
        val sync = RoomSyncViewModel(viewModelScope)
        sync.resultLive.observeForeverDefault(
            onData = RoomSyncUpdateCallback(this),
            onError = RoomSyncTimerCallback(this)
        )
        sync
    }

    //party sync
    private val partySyncViewModel by lazy {
        val sync = SyncRoomViewModel(viewModelScope)
        sync.resultLive.observeForeverDefault(
            onData = SyncInfoCallback(this),
            onError = DelayedSyncCallback(this)
        )
        sync
    }

    //real time notice
    private val billboardViewModel by lazy {
        val sync = NoticeDataSource(viewModelScope)
        // A result without data sets notice to null.
        sync.observable().observeForever {
            notice.value = it.data?.notice
        }
        sync
    }

    //circle
    private val circleViewModel by lazy {
        val sync = CircleDataSource(viewModelScope)
        sync.resultLive.observeForeverDefault(
            onData = CircleUpdateCallback(this),
            onError = CircleTimerCallback(this)
        )
        sync
    }

    //coin
    private val coinDataSource by lazy {
        val sync = CoinDataSource(viewModelScope)
        sync.observable().observeForeverDefault(
            onData = CoinUpdateCallback(this),
            onError = CoinTimerCallback(this)
        )
        sync
    }

    // room sync runnable
    internal val coinRunnable = Runnable {
        // Reloads room sync; RoomSyncUpdateCallback and RoomSyncTimerCallback post this runnable
        // again.
        entryState.value?.let {
            gobletViewModel.loadRoomSync(it.liveRoomNo)
        }
    }

    internal val partySyncRunnable = Runnable {
        entryState.value?.let {
            partySyncViewModel.loadPartySync(it.liveRoomNo)
        }
    }

    //coin runnable
    internal val coinDetailRunnable = Runnable {
        entryState.value?.let {
            // The room number is passed as a String, matching the String key of the coin source's
            // results.
            coinDataSource.getCoinDetail(it.liveRoomNo.toString())
        }
    }

    // rank
    internal val rankList = MutableLiveData<List<RankUserInfo>>()
    val rankListLive: LiveData<List<RankUserInfo>> = rankList

    //circle runnable
    internal val circleRunnable = Runnable {
        entryState.value?.let {
            circleViewModel.loadCircle(it.liveRoomNo)
        }
    }

    //party sync
    private val partySync = MutableLiveData<PartyRoomSync>()
    val partySyncLive: LiveData<PartyRoomSync> = partySync

    // room sync info
    internal val roomSync = MutableLiveData<RoomSync>()
    val roomSyncLive: LiveData<RoomSync> = roomSync

    init {
        // Edits the current PartyRoomSync in place without setting partySync again, so
        // partySyncLive observers are not notified of this change.
        firePowerLive.observeForever {
            partySync.value?.firePowerValue = it
        }
        userIds.observeForever {
            refreshOnlineCount()
        }
        // Setting partySync on the main thread runs this observer at once, which overwrites
        // firePower, rankList and the background with roomBg.
        partySyncLive.observeForever {
            firePower.value = it?.firePowerValue
            rankList.value = it?.topRankInfo
            setRoomBgUrl(it?.roomBg)
        }
        // enter starts loading; enter false with ready false cancels polling; enter false with
        // ready true changes nothing.
        entryState.observeForever {
            when {
                it.enter -> {
                    billboardViewModel.getNotice(
                        entryState.value?.liveRoomNo ?: 0L
                    )
                    // The first loads run at once; later runs are posted by the result callbacks.
                    coinRunnable.run()
                    partySyncRunnable.run()
                    // Coin detail polling starts only if roomDetail is already set and special
                    // when entry happens.
                    if (roomDetail.value?.isSpecial == true) {
                        coinDetailRunnable.run()
                    }
                    circleRunnable.run()
                }
                !it.ready -> {
                    mainHandler.removeCallbacks(coinRunnable)
                    mainHandler.removeCallbacks(circleRunnable)
                    mainHandler.removeCallbacks(partySyncRunnable)
                    mainHandler.removeCallbacks(coinDetailRunnable)
                }
            }
        }
    }

    // 在线人数与榜单列表都会扣除已在 userIds 中的用户
    internal fun refreshOnlineCount() {
        // The local topList shadows the field, which is written through this.topList at the end.
        val topList = roomSync.value?.topList ?: emptyList()
        val userIds = this.userIds.value
        // Example: onlineNumber 50, top list 10, snapshot 10, userIds 3 gives 47; after one top
        // user leaves, the top list is 9 and the count is 46. The result never goes below 0.
        this.onlineCount.value = max(
            0,
            (roomSync.value?.onlineNumber ?: 0) + topList.size - topListSnapshot.size - (userIds?.size
                ?: 0)
        )
        // Top users whose userId is already in userIds are left out; with null userIds nothing is
        // filtered.
        val remainTopList = mutableListOf<Profile>()
        for (item in topList) {
            if (userIds?.contains(item.userId) == true) {
                continue
            }
            remainTopList.add(item)
        }
        this.topList.value = remainTopList
    }

    fun handleMessage(message: Any?) {
        val topListSource = roomSync.value?.topList
        // An entering user already in the top list changes nothing. Any other user triggers an
        // immediate room-sync reload, and a queued poll stays as it is.
        if (message is UserEnterRoomImMsg) {
            message.user ?: return
            topListSource?.find {
                it.userId == message.user?.userId
            } ?: run {
                entryState.value?.let {
                    gobletViewModel.loadRoomSync(it.liveRoomNo)
                } ?: return
            }

        } else if (message is UserLeaveRoomImMsg) {
            val item = topListSource?.find {
                it.userId == message.userId
            }
            item ?: return
            // The leaving user is removed from a copy, and the copy is assigned onto the held
            // RoomSync, so roomSync itself does not emit.
            roomSync.value?.topList = topListSource.orEmpty().toMutableList().apply {
                remove(item)
            }
            refreshOnlineCount()
        } else if (message is NoticeChangeMessage) {
            // A notice with a userId applies only to that session user; an empty userId applies it
            // for everyone.
            if (message.userId.isNotEmpty()) {
                if (message.userId == Session.instance.userId) {
                    notice.value = message.newNotice
                }
            } else {
                notice.value = message.newNotice
            }
        } else if (message is RoomSyncMessage) {
            firePower.value = message.firePowerValue
        } else if (message is RoomBgMessage) {
            setRoomBgUrl(message.getBgCoverUrl())
            // Keeps the stored party sync's roomBg in step without emitting partySync.
            partySync.value?.roomBg = message.roomBg
        } else if (message is HatKingChangeMessage) {
            // A hat-king change reloads party sync at once instead of waiting for the next poll.
            partySyncRunnable.run()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A null token removes every queued runnable and message on the handler.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The same title LiveData is returned for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return title
    }

    fun setPartyRoomSync(bizDynamic: PartyRoomSync) {
        partySync.value = bizDynamic
    }

    fun setRoomBgUrl(roomBgUrl: String?) {
        this.roomBgUrl.value = roomBgUrl
    }
}
