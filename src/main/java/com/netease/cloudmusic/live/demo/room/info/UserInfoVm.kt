/*
 * Holds the state behind a user card in a live room and derives the list of operate actions shown
 * for that user. fetchUserDetail loads a detail into userDetail. That detail fans out through
 * mapped LiveData to the profile, cottage info, creator and admin checks, and manageEnabled merges
 * the last two. Each distinct detail also starts a privacy room fetch whose result is stored
 * before the items are rebuilt. Rebuilds also happen on refresh and on a ground change message
 * about the shown user.
 */
package com.netease.cloudmusic.live.demo.room.info

import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.netease.bae.home.HomeInterface
import com.netease.bae.home.PrivacyRoomRelationMeta
import com.netease.bae.user.i.meta.Profile
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.live.demo.message.GroundChangeMessage
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.room.detail.CpInfo
import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta
import com.netease.cloudmusic.network.retrofit.ApiResult

import unnamed.BaseViewModel
import unnamed.DrawableResources
import unnamed.ResourceObserver
import unnamed.RoomEntryState
import unnamed.ServiceLocator
import unnamed.StringResourceIds
import unnamed.UserOperateMeta
import unnamed.UserSeatState
import unnamed.XhwEntryPoint

class UserInfoVm : BaseViewModel() {
    val isAdmin: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val micSeats: MutableLiveData<Map<Int, UserSeatState<MicMeta>>> = MutableLiveData()
    val groundChange: MutableLiveData<GroundChangeMessage> = MutableLiveData()
    val cpInfo: MutableLiveData<CpInfo> = MutableLiveData()
    val isFamilyRoom: MutableLiveData<Boolean> = MutableLiveData()
    private val userDetailData: MutableLiveData<UserDetail> = MutableLiveData()
    /**
     * Public alias of the same MutableLiveData, so writes under either name reach every derived
     * source below.
     */
    val userDetail: MutableLiveData<UserDetail> = userDetailData

    /**
     * distinctUntilChanged drops a detail equal to the previous one, so the profile changes only
     * with a different detail.
     */
    private val profile: LiveData<Profile> = userDetail.distinctUntilChanged().map(ProfileMapper()::apply)

    private val cpCottageMapped = userDetail.distinctUntilChanged().map(CpCottageMapper()::apply)

    val cpCottageInfo: LiveData<CpCottageInfoMeta?> = cpCottageMapped

    val roomEntryState: MutableLiveData<RoomEntryState> = MutableLiveData()

    /**
     * Written by the privacy fetch and read by buildOperateItems to decide on the call item;
     * onCleared resets it to null.
     */
    var privacyRoomRelation: PrivacyRoomRelationMeta? = null
        private set

    var source: String = ""

    /**
     * True only when the shown user has a non-empty id equal to the room creator's id;
     * roomEntryState is read, not observed, so this is recomputed only when userDetail changes.
     */
    val isCreator: LiveData<Boolean> = userDetail.map { userDetail ->
        val userId = userDetail.profile.userId
        userId.isNotEmpty() && roomEntryState.value?.detail?.creator?.userId == userId
    }

    val inAdminList: LiveData<Boolean> = userDetail.map(AdminMemberCheck()::apply)

    /**
     * True for the creator, otherwise the admin list result; each source callback reads the other
     * source's current value.
     */
    val manageEnabled: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Rebuilds items only for messages about the user currently shown; a missing or empty user id
     * is ignored.
     */
    private val groundChangeObserver = Observer<GroundChangeMessage> { message ->
        message ?: return@Observer
        val userId = message.user?.userId
        if (userId.isNullOrEmpty()) return@Observer
        if (userId == profile.value?.userId) {
            updateOperateItems()
        }
    }

    private val operateItemsMutable: MutableLiveData<List<UserOperateMeta>> = MutableLiveData()
    val operateItems: LiveData<List<UserOperateMeta>> = operateItemsMutable

    private val userDetailSource: UserDetailDataSource by lazy { UserDetailDataSource(viewModelScope) }

    fun refresh() {
        updateOperateItems()
    }

    /**
     * Data source keyed by user id that asks the home service for this user's privacy room
     * relation, using the user card entry point.
     */
    private val privacyEntrySource: DataSourceResult<String, PrivacyRoomRelationMeta> by
        DataSourceFactory.create(viewModelScope) { uid: String ->
            val homeService = ServiceLocator.getService(HomeInterface::class.java)
            homeService.privacyRoomEntry(uid, XhwEntryPoint.User_Card)
        }


    init {
        // Empty observers keep the mapped sources active
        inAdminList.observeForever { }
        isCreator.observeForever { }
        // The creator always wins; here a null admin value counts as false, while the admin
        // callback below passes it through unchanged.
        manageEnabled.addSource(isCreator) { creator: Boolean? ->
            if (creator == true) {
                manageEnabled.value = true
            } else {
                manageEnabled.value = inAdminList.value ?: false
            }
        }
        manageEnabled.addSource(inAdminList) { admin: Boolean? ->
            if (isCreator.value == true) {
                manageEnabled.value = true
            } else {
                manageEnabled.value = admin
            }
        }
        // Every distinct detail starts a new privacy fetch and registers another observer on its
        // result; each result stores the relation and rebuilds the items.
        userDetail.distinctUntilChanged().observeForever { detail: UserDetail ->
            val userId = detail.profile.userId
            privacyEntrySource.fetch(userId).observeForeverDefault(true, false, null, null, null) { state: String, data: PrivacyRoomRelationMeta ->
                privacyRoomRelation = data
                refresh()
            }
        }
    }

    /**
     * force is passed through to the data source; each call also attaches groundChangeObserver,
     * which onCleared detaches.
     */
    fun fetchUserDetail(owner: Fragment, id: Long, uid: String, force: Boolean) {
        userDetailSource.getUserDetail(force, id, uid).observe(owner, object : ResourceObserver<UserDetail?>() {
            override fun onData(param: Any?, data: UserDetail?) {
                userDetailData.value = data
                updateOperateItems()
            }
        })
        groundChange.observeForever(groundChangeObserver)
    }

    override fun onCleared() {
        groundChange.removeObserver(groundChangeObserver)
        privacyRoomRelation = null
    }

    /**
     * Every trigger updates operateItems through this one path, publishing via notifyOnMain.
     */
    private fun updateOperateItems() {
        val items = buildOperateItems()
        operateItemsMutable.notifyOnMain(items)
    }

    private fun buildOperateItems(): List<UserOperateMeta> {
        // With no profile yet the list is empty; the user's own card also gets an empty list
        // below.
        val currentProfile = profile.value ?: return emptyList()
        val items: MutableList<UserOperateMeta> = ArrayList()
        // The last seat that holds this user wins
        val userDetailInSeat = micSeats.value?.values?.lastOrNull { seat -> seat.userId == currentProfile.userId }
        if (currentProfile.isMe) {
            return emptyList()
        }
        if (currentProfile.isRealFemale) {
            // Item ids are fixed per action: 1 mention, 2 follow, 3 followed, 4 gift, 5 message, 6
            // invite, 7 leave mic, 9 mic off, 10 cp gift, 11 call.
            items.add(UserOperateMeta(1, DrawableResources.ic_at_new, getString(StringResourceIds.chatRoom_atHer)))
        } else {
            items.add(UserOperateMeta(1, DrawableResources.ic_at_new, getString(StringResourceIds.chatRoom_atHim)))
        }
        if (currentProfile.followOther) {
            items.add(UserOperateMeta(3, DrawableResources.ic_followed_new, getString(StringResourceIds.chatRoom_followed)))
        } else {
            items.add(UserOperateMeta(2, DrawableResources.ic_follow_new, getString(StringResourceIds.common_follow)))
        }
        items.add(UserOperateMeta(4, DrawableResources.ic_gift_new, getString(StringResourceIds.chatRoom_gift)))
        privacyRoomRelation?.let { relation ->
            if (relation.privacyRoomEnable()) {
                items.add(UserOperateMeta(11, DrawableResources.icon_privacy_room_user_card_entry, "call"))
            }
        }
        // The cp gift item replaces the message item only when cpInfo marks a cp, the seat count
        // is 3 and source is not "family"; a worth of 520 gives the label "520" plus the coin
        // string.
        if (cpInfo.value?.cp == true && userDetailInSeat?.count == 3 && source != "family") {
            items.add(UserOperateMeta(10, DrawableResources.ic_msg_new, cpInfo.value!!.gift?.worth.toString() + getString(StringResourceIds.common_coin), giftUrl = cpInfo.value!!.gift?.basicResource?.thumbnailImg?.url ?: ""))
        } else {
            items.add(UserOperateMeta(5, DrawableResources.ic_msg_new, getString(StringResourceIds.chatRoom_message)))
        }
        // For admins, a seat with a nonzero count gets the leave mic item carrying its turnIndex;
        // otherwise invite to mic is offered.
        if (isAdmin.value == true) {
            if (userDetailInSeat != null && userDetailInSeat.count != 0) {
                items.add(UserOperateMeta(7, DrawableResources.ic_invite_out_mic_new, getString(StringResourceIds.chatRoom_managerLeaveMic), userDetailInSeat.turnIndex))
                // Turning off the mic is offered unless bonus or lives equals 1.
                if (userDetailInSeat.bonus != 1 && userDetailInSeat.lives != 1) {
                    items.add(UserOperateMeta(9, DrawableResources.ic_turn_off_mic_new, getString(StringResourceIds.chatRoom_turnOffMic), userDetailInSeat.turnIndex))
                }
            } else {
                items.add(UserOperateMeta(6, DrawableResources.ic_invite_join_mic_new, getString(StringResourceIds.chatRoom_inviteJoinMic)))
            }
        }
        return items
    }

    val currentProfile: LiveData<Profile> = profile

    private val pendingText: MutableLiveData<String> = MutableLiveData()

    private fun getString(@StringRes resId: Int): String =
        ApplicationWrapper.getInstance().getString(resId)
}
