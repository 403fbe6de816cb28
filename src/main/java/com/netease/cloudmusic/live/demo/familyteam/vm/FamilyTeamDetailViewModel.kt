/*
 * Keeps the state of a family team chat room. Room detail and mic seat states are merged into one
 * member list through a mediator. An entered result for a special room loads the family detail and
 * records a visit. The visitor mode drives the limited-mode check and the mic limit, and it is
 * updated by the detail load, by switchMode and by incoming mode change messages. joinRoom works
 * from the last room result.
 */
package com.netease.cloudmusic.live.demo.familyteam.vm

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.subscribe
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.live.demo.family.meta.FamilyItem
import com.netease.cloudmusic.live.demo.familyteam.FamilyApi
import com.netease.cloudmusic.live.demo.familyteam.message.FamilyModeChangeMessage
import com.netease.cloudmusic.live.demo.header.vm.JoinRequest
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamDataSource
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.DataEventType
import unnamed.FamilyMember
import unnamed.RoomEntryState
import unnamed.SessionTitleProvider
import unnamed.StringResourceIds
import unnamed.UserSeatState
import unnamed.observeLiveData

class FamilyTeamDetailViewModel : ViewModel(), SessionTitleProvider {
    val members: LiveData<List<FamilyMember>>

    /**
     * 加个loading标记
     */
    //====================Start Private====================
    private var loading = false

    private val roomDetail = LifeLiveData<RoomDetail>()

    private val roomResult = LifeLiveData<RoomEntryState>()

    private val title = MutableLiveData<String>()

    private val micMetaMap = MutableLiveData<Map<Int, UserSeatState<MicMeta>>>()

    private val mergedMembers = MediatorLiveData<List<FamilyMember>>()

    //====================End Private====================

    private val family = MutableLiveData<FamilyItem>()

    private val visitorModel = MutableLiveData(1)


    val visitorModelLiveData: MutableLiveData<Int>
        get() = visitorModel

    val micMetaLiveData: MutableLiveData<Map<Int, UserSeatState<MicMeta>>>
        get() = micMetaMap

    val roomDetailLiveData: LifeLiveData<RoomDetail>
        get() = roomDetail

    val titleLiveData: MutableLiveData<String>
        get() = title

    val roomResultLiveData: LifeLiveData<RoomEntryState>
        get() = roomResult

    val familyLiveData: LiveData<FamilyItem>
        get() = family

    //是否限制模式
    fun isLimitedMode(): Boolean {
        // Modes 1, 2 and 3 count as limited; 4, 5 or any other value return false.
        return visitorModel.value in arrayOf(1, 2, 3)
    }

    //麦上人数限制
    fun getMicLimit(): Int {
        // For example, mode 4 gives 20 and mode 5 gives 30; any value not listed, including null,
        // falls back to 10.
        return when (visitorModel.value) {
            1 -> 10
            2, 4 -> 20
            3, 5 -> 30
            else -> 10
        }
    }




    //=========================Start Init======================================
    init {
        // Each source rebuilds the list from its own new value plus the other source's latest
        // value, so the list updates whichever one arrives first; a side still null adds nothing.
        mergedMembers.addSource(roomDetail) {
            val data = it?.dynamic?.topList
            mergedMembers.value = data.buildMemberList(micMetaMap.value)
        }
        mergedMembers.addSource(micMetaMap) { usm ->
            val data = roomDetail.value?.dynamic?.topList
            mergedMembers.value = data.buildMemberList(usm)
        }
        members = mergedMembers

        // Only an entered result whose detail is special starts the family requests; its room
        // number is used as the family id.
        roomResult.observeLiveData(this) { pm ->
            if (pm.enter) {
                pm.detail?.takeIf { it.isSpecial }?.apply {
                    val familyId = liveRoomNo.toString()
                    // The flag stops a second detail request while one is still running; it is
                    // cleared on complete, on fail and on success, so a failed load does not block
                    // later ones.
                    if(!loading){
                        loading = true
                        familyDetailSource.load(mapOf("familyId" to familyId)).subscribe(true, false, onComplete = {
                            loading = false
                        }, onFail = {
                            loading = false
                        }) { _, item ->
                            loading = false
                            // Setting the mode here changes what isLimitedMode and getMicLimit
                            // return.
                            family.value = item
                            visitorModel.value = item.visitorModel
                        }
                    }
                    // The visit request is not guarded by the loading flag, so it is sent on every
                    // qualifying room result.
                    familyVisitSource.load(mapOf("familyId" to familyId)).subscribe(true, false)
                }
            }
        }
    }


    //=========================End Init======================================
    //====================Start Private====================
    private val familyDetailSource by lazyDataSource<Map<String, Any>, FamilyItem>(viewModelScope) {
        familyApi.familyDetail(it)
    }
    private val familyVisitSource by lazyDataSource<Map<String, Any>, Any>(viewModelScope) {
        familyApi.chatroomVisit(it)
    }

    private val familySettingSource by lazyDataSource<Int, String>(viewModelScope) {
        familyApi.setFamilySetting(it)
    }

    /**
     * Adds users from seat states whose count is 3, then the profiles of the top list, into a hash
     * set. A member on both sides appears once if FamilyMember's equality matches them. HashSet
     * order is not kept. A null list and a null map give an empty list.
     */
    private fun List<Profile>?.buildMemberList(micMetas: Map<Int, UserSeatState<MicMeta>>?): List<FamilyMember> {
        val set = hashSetOf<FamilyMember>()
        val micList = micMetas?.values?.filter { it.count == 3 }?.mapNotNull {
            it.user.user
        }?.map {
            FamilyMember(it)
        }
        micList?.let {
            set.addAll(it)
        }
        this?.let { topList ->
            set.addAll(topList.map {
                FamilyMember(it)
            })
        }
        return set.toList()
    }

    /**
     * If creating the API through the quick retrofit throws, the plain app retrofit creates it
     * instead.
     */
    private val familyApi: FamilyApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching { RetrofitFactory.getQuickRetrofit().create(retrofit, FamilyApi::class.java) }
                .getOrElse { retrofit.create(FamilyApi::class.java) }
    }
    //====================End Private====================
    //====================Start Override====================
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        // The session type is ignored; every type gets the same title data.
        return title
    }

    //====================End Override====================
    /**
     * 加入房间
     */
    fun joinRoom() {
        // Does nothing until a room result with a detail has arrived.
        roomResult.value?.detail?.let {
            val request = JoinRequest(it.liveRoomNo.toString(), "chatPage")
            joinViewModel.joinTeam(request)
        }
    }

    /**
     * Created on the first joinRoom call; each success status shows the apply toast and each error
     * status shows the cannot-join toast.
     */
    private val joinViewModel by lazy {
        JoinTeamDataSource(viewModelScope).also {
            it.getMediator().observeForever { el ->
                if (el.status == DataEventType.SUCCESS) {
                    ToastHelper.showToast(StringResourceIds.family_team_apply_to_join)
                }
                if (el.status == DataEventType.ERROR) {
                    ToastHelper.showToast(StringResourceIds.family_team_cant_join_family)
                }
            }
        }
    }

    fun switchMode(mode: Int) {
        // On success the mode is set to the requested value passed in, not to the response string;
        // on failure the mode stays unchanged.
        familySettingSource.load(mode).subscribe(true, false) { param, _ ->
            visitorModel.value = param
        }
    }

    /**
     * Modes 1 to 5 each show a toast, where 4 repeats 2's text and 5 repeats 3's; any other mode
     * shows no toast but is still stored.
     */
    fun onMessageReceived(obj: Any?) {
        if (obj is FamilyModeChangeMessage) {
            when(obj.visitorModel){
                1 -> ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResourceIds.family_team_im_toast_open))
                2 -> ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResourceIds.family_team_only_member_talk))
                3 -> ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResourceIds.family_team_king_and_manager_canask))
                4 -> ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResourceIds.family_team_only_member_talk))
                5 -> ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResourceIds.family_team_king_and_manager_canask))
            }
            visitorModel.value = obj.visitorModel
        }
    }

    companion object {
        /**
         * ViewModelProvider returns the instance already kept in the given store and creates one
         * only if none is there.
         */
        fun obtain(): FamilyTeamDetailViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(FamilyTeamDetailViewModel::class.java)
        }
    }
}
