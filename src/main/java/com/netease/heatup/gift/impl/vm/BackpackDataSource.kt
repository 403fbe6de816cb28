/*
 * Builds the backpack list for the gift panel. Three remote requests run at the same time: the
 * backpack items, the join-mic task gift and the turn entry. The backpack items are then
 * converted, and up to three synthetic entries are inserted at the head of the list before it is
 * published as LiveData. All requests go through one lazily created GiftApi, and only the backpack
 * response sets the status fields of the published result.
 */
package com.netease.heatup.gift.impl.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.heatup.gift.impl.meta.HeatupPackInfoJson
import com.netease.heatup.gift.impl.meta.TurnEntry
import com.netease.heatup.gift.impl.meta.toPackInfoJson
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.play.gift.meta.Gift
import com.netease.play.gift.meta.PackInfoJson
import com.netease.play.gift.meta.PanelRequest
import com.netease.play.gift.meta.Property
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.StringResIds2
import unnamed.isInviteClosedByVersion

/**
 * The scope holder passed in is handed to MediatorDataSource, which runs the loads below.
 */
class BackpackDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<PanelRequest, List<PackInfoJson>>>(scope) {

    /**
     * Built on first access and then reused for every request made by this instance.
     */
    private val api: GiftApi by lazy {
        RetrofitFactory.getAppRetrofit().let {
            // If building the quick Retrofit service throws for any reason, the service is created
            // directly from the app Retrofit instead.
            runCatching {
                RetrofitFactory.getQuickRetrofit().create(it, GiftApi::class.java)
            }.getOrElse { _ ->
                it.create(GiftApi::class.java)
            }
        }
    }

    /**
     * Each call is wrapped in switchRequest and tagged with the given request, so the published
     * Resource carries the PanelRequest it was loaded for.
     */
    fun backpackList(request: PanelRequest): LiveData<Resource<PanelRequest, List<PackInfoJson>>> = switchRequest {
        simpleLiveData(request) {
            loadData(request) {
                // All three loadAsync blocks start before any await, so the requests run
                // concurrently rather than one after another.
                val packs = loadAsync { api.backpackList(emptyMap()) }
                val microTaskGiftDef = loadAsync { api.getJoinMicGiftMeta() }
                val turnDef = loadAsync {
                    // When this check is true, no network call is made and a local
                    // TurnEntry(false) stands in for the server reply.
                    if (isInviteClosedByVersion()) {
                        ApiResult.success(
                            TurnEntry(
                                false
                            )
                        )
                    } else {
                        api.turnEntry()
                    }
                }
                // Each await suspends until its own request finishes; the order of the awaits does
                // not change the result.
                val packsResult = packs.await()
                val turn = turnDef.await()
                val microTaskGift = microTaskGiftDef.await()
                // Code, exception, message and httpCode come only from the backpack response, so a
                // failed task-gift or turn request does not mark the whole result as failed.
                ApiResult<List<PackInfoJson>>().apply {
                    code = packsResult.code
                    exception = packsResult.exception
                    message = packsResult.message
                    httpCode = packsResult.httpCode
                    // If the backpack data is null, the list is null and none of the synthetic
                    // entries are added.
                    data = packsResult.data?.map { packInfo2 ->
                        packInfo2.toPackInfoJson()
                    }?.toMutableList()?.apply {

                        // 处理"连麦任务进行中"逻辑：补充需要的数据
                        if (microTaskGift.data != null && (microTaskGift.data?.missionStatus ?: 1) != 1) {
                            // The entry is built only when missionStatus is set and differs from
                            // 1, because a null status defaults to 1 and is skipped.
                            microTaskGift.data?.let { meta ->
                                val attr = HashMap<String, Any>()
                                // Missing progress or target values fall back to 0L.
                                attr["param_join_mic_progress_time"] = meta.progressRate ?: 0L
                                attr["param_join_mic_total_time"] = meta.targetValue ?: 0L
                                meta.backpackInfo?.let { info ->
                                    info.giftInfo?.attrsMap = attr
                                    // A missing prop info yields a count of 0, and the Long value
                                    // is narrowed to Int.
                                    val canUseCount = (info.propInfo?.canUseCount ?: 0L).toInt()
                                    // Every synthetic entry is inserted at index 0, so the last
                                    // one added ends up first. With all three enabled and backpack
                                    // items [A, B], the list becomes [turn, outfit, task, A, B].
                                    add(
                                        0,
                                        HeatupPackInfoJson(
                                            -1002L,
                                            5,
                                            canUseCount,
                                            info.propInfo
                                        ).apply {
                                            // The task gift's attrsMap was set just above, so this
                                            // packable carries the progress and total times.
                                            packable = info.giftInfo
                                            property = Property(
                                                canUseCount
                                            ).apply {
                                                expiredTime =
                                                    info.propInfo?.expiredTime ?: 0L
                                            }
                                        }
                                    )
                                }
                            }
                        }
                        // The outfit entry (id -1001, type 4, count 1) is added whenever backpack
                        // data exists, independent of the other two responses.
                        add(
                            0,
                            HeatupPackInfoJson(
                                -1001L,
                                4,
                                1
                            ).apply {
                                packable = Gift(
                                    -1001L,
                                    0,
                                    0,
                                    ApplicationWrapper.getInstance()
                                        .getString(StringResIds2.mineProfile_myOutfit),
                                    "https://cdn.example/icons/icoutfit.png"
                                )
                            })
                        // 处理"turn"入口
                        val turnData = turn.data
                        // The turn entry is used only when its data exists and its enable()
                        // returns true.
                        if (turnData != null && turnData.enable()) {
                            turnData.let {
                                // The entry is passed to the remote gift service before it is
                                // added to the list.
                                ServiceLocator.getService(IGiftRemoteService::class.java).updateEntry(it)
                            }
                            // The entry's name and icon become the display name and icon of the
                            // synthetic gift.
                            turn.data?.let { entry ->
                                add(
                                    0,
                                    HeatupPackInfoJson(
                                        -1000L,
                                        3,
                                        1
                                    ).apply {
                                        packable = Gift(
                                            -1000L,
                                            0,
                                            0,
                                            entry.name,
                                            entry.icon
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
