/*
 * Holds the gift panel's state: coin balance, pack items, selection, send target and whether
 * sending is allowed. sendEnabled is a MediatorLiveData that recomputes canSend whenever loading,
 * selectedId or packItems changes. On construction the view model starts two things: it emits true
 * on sendFlow when the red point helper calls back, and it loads bubble coin changes, passing only
 * successful results to bubbleCoinChange. updateProfiles reads source, so source has to be set
 * before profiles arrive for targets to be built.
 */
package com.netease.heatup.gift.impl.page

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.bae.user.i.balance.IBalanceService
import com.netease.bae.user.i.meta.Profile
import com.netease.heatup.gift.impl.meta.GiftTarget
import com.netease.heatup.gift.impl.pack.PackRedPointHelper
import com.netease.play.gift.meta.BatchInfo
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackItem
import com.netease.play.gift.meta.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.Resource
import unnamed.ServiceLocator

class PanelViewModel : BaseViewModel() {
    val balance: LifeLiveData<Long> =
            ServiceLocator.instance.getService(IBalanceService::class.java).balance

    val packItems = MediatorLiveData<MutableMap<Int, PackItem?>>()

    /**
     * Whether the pack holds nothing that can be sent.
     */
    val packEmpty = MutableLiveData<Boolean>()

    val batchInfo = MutableLiveData<BatchInfo>()

    /**
     * 当前选中的用户
     */
    val selectedProfile = MutableLiveData<Profile>()

    /**
     *  展示数据： 当前可选的用户
     */
    private var profiles: List<Profile>? = null

    /**
     * 选人框使用的数据
     */
    private var giftTargets: List<GiftTarget>? = null

    fun getTargets() = giftTargets

    /**
     * Stores the list. giftTargets is rebuilt only for VOICE_ROOM or FAMILY_GROUP_CHAT sources,
     * with selected marking the entry whose userId matches selectedProfile. For any other source
     * giftTargets keeps its earlier value, and a null list gives null targets.
     */
    fun updateProfiles(value: List<Profile>?) {
        profiles = value

        if (source.source == "VOICE_ROOM" || source.source == "FAMILY_GROUP_CHAT") {
            giftTargets = value?.map {
                GiftTarget(it).apply {
                    selected = it.userId == selectedProfile.value?.userId
                }
            }
        }
    }

    /**
     * 仪式来源
     */
    var source: Source = Source("P2P")

    /**
     * 场景
     */
    var scene: String = "other"


    val selectedId = MutableLiveData<Int>(0)

    val sendFlow = MutableSharedFlow<Boolean>()

    /**
     * All three change handlers ignore the value they receive and recompute from the current
     * LiveData values, so the result is the same whichever source fired.
     */
    private fun onPacksChanged(
            target: MediatorLiveData<Boolean>,
            packItems: Map<Int, PackItem?>?
    ) {
        target.value = canSend()
    }

    private fun onLoadingChanged(
            target: MediatorLiveData<Boolean>,
            loading: Boolean?
    ) {
        target.value = canSend()
    }

    private fun onSelectedChanged(
            target: MediatorLiveData<Boolean>,
            selected: Int?
    ) {
        target.value = canSend()
    }

    // selectedId 为 1 时，加载中或选中 404/405 类型礼物、realType 为 5 的物品不可发送
    private fun canSend(): Boolean {
        // Only selectedId 1 can block sending; any other id, including null, returns true.
        // Example: selectedId 1, loading false and a stored gift of type 405 gives false.
        return when (selectedId.value) {
            1 -> {
                // The lookup key is selectedId itself, so this reads the pack item stored under
                // key 1.
                val item = packItems.value?.get(selectedId.value)

                when {
                    loading.value == true -> false
                    item?.packable is Gift && (item.packable as Gift).giftType == 404 -> false
                    item?.packable is Gift && (item.packable as Gift).giftType == 405 -> false
                    item?.realType == 5 -> false
                    else -> true
                }
            }
            else -> true
        }
    }

    val loading = MutableLiveData<Boolean>()

    /**
     * Kotlin initializes properties in declaration order, so loading, selectedId and packItems
     * already exist when they are added as sources here; declaring this above them would pass null
     * sources.
     */
    val sendEnabled =
            MediatorLiveData<Boolean>().apply {
                addSource(loading, { l -> onLoadingChanged(this, l) })
                addSource(selectedId, { s -> onSelectedChanged(this, s) })
                addSource(packItems, { p -> onPacksChanged(this, p) })
            }

    val bubbleCoinChange = MutableLiveData<BubbleCoinChangeMeta>()
    private val bubbleCoinSource by lazy {
        BubbleCoinChangeDataSource(viewModelScope)
    }

    /**
     * Non-success results are dropped, so bubbleCoinChange keeps its last successful value.
     */
    private fun onBubbleCoinChanged(it: Resource<*, BubbleCoinChangeMeta>) {
        if (it.isSuccess) {
            bubbleCoinChange.value = it.data
        }
    }

    init {
        // The helper gets an empty list. Because emit is a suspend call, its callback launches a
        // coroutine on viewModelScope with the IO dispatcher.
        PackRedPointHelper().showRedPointIfNeeded(emptyList()) {
            viewModelScope.launch(Dispatchers.IO) {
                sendFlow.emit(true)
            }
        }
        bubbleCoinSource.loadBubbleCoinChanges(1).observeForever { el ->
            onBubbleCoinChanged(el)
        }
    }

    val sendSource by lazy {
        BubbleCoinChangeDataSource(viewModelScope)
    }
}
