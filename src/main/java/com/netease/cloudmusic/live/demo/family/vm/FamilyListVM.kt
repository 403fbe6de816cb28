/*
 * Drives a paged list of family entries and tracks join requests and a family notice alongside it.
 * Join requests go through a lazily built data source whose results are observed from init, turned
 * into a joinState code and written into the matching FamilyItem in currentSource. A second data
 * source fetches the notice, and each successful result is published through familyNotifyLive. The
 * notice is requested again whenever a 91001 notification arrives. Loading of the pages themselves
 * is handed to FamilyListRepo.
 */
package com.netease.cloudmusic.live.demo.family.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.live.demo.family.meta.FamilyMeta
import com.netease.cloudmusic.live.demo.family.meta.FamilyNotify
import com.netease.cloudmusic.live.demo.family.meta.JoinResult
import com.netease.cloudmusic.live.demo.family.meta.ReqPage
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import unnamed.ChunkedList
import unnamed.DataEventType
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.Resource
import unnamed.ServiceLocator

class FamilyListVM : ListingViewModel<ReqPage, FamilyMeta>() {

    // The API is created by the default creator, falling back to a plain Retrofit service if that fails
    private val joinFamilyDataSource = DataSourceFactory.lazyDataSource(viewModelScope) { param: Map<String, Any?> ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, FamilyListApi::class.java) }
                .getOrElse { retrofit.create(FamilyListApi::class.java) }
                .joinFamily(param)
    }

    private val familyNotifySource = DataSourceFactory.lazyDataSource(viewModelScope) { type: Int ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, FamilyNoticeApi::class.java) }
                .getOrElse { retrofit.create(FamilyNoticeApi::class.java) }
                .familyNotify(type)
    }

    private val familyNotifyLive = MutableLiveData<FamilyNotify?>()

    private val ntfLive = ServiceLocator.instance.getService(ISessionService::class.java).getNtf()
            .observeMessage(91001)

    private val ntfObserver = Observer<NtfMessage> { onNtfMessage(it) }

    init {
        // subscribe datasource
        // 观测直播间家族加入的回调
        getJoinFamilySource().liveData().observeForever { onJoinResult(it) }
        getFamilyNotifySource().liveData().observeForever { onFamilyNotifyChanged(it) }
        // refresh the family notice whenever message 91001 is pushed
        ntfLive.observeForever(ntfObserver)
    }

    override fun onCleared() {
        // ntfLive is observed with observeForever, so this observer is detached here when the
        // ViewModel is cleared.
        ntfLive.removeObserver(ntfObserver)
        super.onCleared()
    }

    override fun createListingFactory(): ListingRepository<ReqPage, FamilyMeta> {
        return FamilyListRepo(this)
    }

    private fun onJoinResult(resource: Resource<*, JoinResult>) {
        val newState = when (resource.status) {
            // SUCCESS with a result code of 200 maps to 400. SUCCESS with any other code, or with
            // null data, maps to 200. ERROR maps to 300, and every other status maps to 100.
            DataEventType.SUCCESS -> resource.data?.takeIf { it.code == 200 }?.let { 400 } ?: 200
            DataEventType.ERROR -> 300
            else -> 100
        }
        // param2 is expected to be the request map built by requestFamilyJoin. If it has no String
        // familyId, the list is left unchanged.
        val familyId = (resource.param2 as Map<*, *>?)?.get("familyId") as? String ?: return
        val currentData = currentSource.getItems()
        // The ids are compared as strings, so a numeric familyId still matches the String key.
        val position = currentData.indexOfFirst { (it as? FamilyItem)?.familyId?.toString() == familyId }
        if (position >= 0 && position < currentData.size) {
            val target = currentData[position] as? FamilyItem ?: return
            // The item is written only when its state actually changes, which avoids redundant
            // item updates.
            if (target.joinState != newState) {
                currentSource.setItem(
                        position,
                        target.copy(
                                joinState = newState
                        )
                )
            }
        }
    }

    private fun onFamilyNotifyChanged(resource: Resource<*, FamilyNotify>) {
        if (resource.isSuccess) {
            // Non-success results are ignored, so the last published notice stays in place.
            familyNotifyLive.value = resource.data
        }
    }

    fun requestFamilyJoin(familyId: String) {
        // onJoinResult later reads familyId back from this map to find the row it should update.
        getJoinFamilySource().request(mapOf("familyId" to familyId, "joinType" to "chatPage"))
    }

    /**
     * The previous family row loses myFamily and has its joinState reset to 0. The current family
     * row gets a joinState derived from lastState.
     */
    fun swapJoinState(lastState: Int, preFamilyId: String, currFamilyId: String) {
        val currentData = currentSource.getItems()

        val currentIndex =
                currentData.indexOfFirst { (it as? FamilyItem)?.familyId?.toString() == preFamilyId }
        val swapIndex =
                currentData.indexOfFirst { (it as? FamilyItem)?.familyId?.toString() == currFamilyId }

        // If either id is missing from the loaded items, the method returns and nothing is
        // changed.
        if (currentIndex < 0 || currentIndex >= currentData.size ||
                swapIndex < 0 || swapIndex >= currentData.size
        ) {
            return
        }

        val currentItem = currentData[currentIndex] as? FamilyItem ?: return
        val swapItem = currentData[swapIndex] as? FamilyItem ?: return

        // For example, a lastState of 200 gives 400, while a lastState of 300 (or anything else)
        // gives 200.
        val newCurrErrorCode = if (lastState == 200) 400 else 200

        val newCurrentItem = currentItem.copy(myFamily = false, joinState = 0)
        val newSwapItem = swapItem.copy(joinState = newCurrErrorCode)

        // Both replacement items are placed in a ChunkedList at their own indices and then passed
        // to batchOperate together.
        val newData = ChunkedList<FamilyMeta>().apply {
            addItem(currentIndex, newCurrentItem)
            addItem(swapIndex, newSwapItem)
        }

        currentSource.batchOperate(newData)
    }

    private fun onNtfMessage(message: NtfMessage) {
        refreshFamilyNotify()
    }

    fun refreshFamilyNotify() {
        // This request path is shared by pushed notifications and by outside callers.
        getFamilyNotifySource().request(4)
    }

    private fun getFamilyNotifySource() = familyNotifySource

    fun getJoinFamilySource() = joinFamilyDataSource

    fun getFamilyNotify(): LiveData<FamilyNotify?> = familyNotifyLive

    fun resetFamilyNotify() {
        // The notice is copied with only unread cleared, so its other fields are kept. If no
        // notice has arrived yet, the value stays null.
        familyNotifyLive.value = familyNotifyLive.value?.copy(unread = false)
    }
}
