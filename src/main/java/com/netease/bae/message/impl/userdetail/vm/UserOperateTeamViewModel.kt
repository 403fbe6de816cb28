/*
 * Builds the list of action buttons shown for another user in a room dialog, and holds the silence
 * state that decides two of them. refresh stores a Profile and dialog meta, rebuilds the list from
 * them plus the current silenceState, and posts it to teamMetas. Later calls with no arguments
 * reuse the saved values. loadSilenceState fetches the state, and toggleSilence sends a silence or
 * cancel request whose observer writes the new state back. Each change to silenceState triggers
 * refresh, so the ban button tracks it.
 */
package com.netease.bae.message.impl.userdetail.vm

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.extensions.notifyOnMain
import com.netease.bae.message.impl.userdetail.meta.BanUserRequestMeta
import com.netease.bae.message.impl.userdetail.meta.UserDialogCommonMeta
import com.netease.bae.message.impl.userdetail.meta.UserOperateTeamMeta
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.BaseViewModel
import unnamed.DrawableIds2
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.StringResources3

class UserOperateTeamViewModel : BaseViewModel() {

    /**
     * UserOperateTeamApiHolder is the initializer function, so the API is created on first use.
     */
    private val api by lazy(UserOperateTeamApiHolder)

    private val silenceCancelRepo by viewModelScope.lazyDataSource<BanUserRequestMeta, Boolean> {
        api.silenceCancel(it.toMap())
    }

    private val silenceRepo by viewModelScope.lazyDataSource<BanUserRequestMeta, Boolean> {
        api.silence(it.toMap())
    }

    private val silenceGetRepo by viewModelScope.lazyDataSource<BanUserRequestMeta, Int> {
        api.silenceGet(it.toMap())
    }

    /**
     * 禁言状态
     * null State: 初始化，等待请求，不现实禁言图标
     * 0   State: 未禁言，显示禁言图标
     * 1   State: 已禁言
     */
    private val silenceStateData = MutableLiveData<Int?>(null)
    /**
     * It is exposed as mutable so that SilenceStateObserver and loadSilenceState can write it.
     * Each write reruns refresh through the observer registered in init.
     */
    val silenceState: MutableLiveData<Int?>
        get() = silenceStateData

    private val teamMetaData = MutableLiveData<List<UserOperateTeamMeta>>()
    val teamMetas: LiveData<List<UserOperateTeamMeta>>
        get() = teamMetaData

    /**
     * The ban buttons are added only when this equals "300". Set it before refresh is called.
     */
    var roomType = "100"

    private var profile: Profile? = null

    private var meta: UserDialogCommonMeta? = null

    init {
        // This is never removed. It fires right away with the initial null, and while no profile
        // is saved that posts an empty list.
        silenceState.observeForever {
            refresh()
        }
    }

    /**
     * Returns an empty list if profile or meta is null, or if the profile is the current user.
     * Otherwise the order is: at (id 1), follow (2) or followed (3), message (4), then ban (5) or
     * cancel ban (6).
     */
    private fun buildTeamMetas(profile: Profile?, meta: UserDialogCommonMeta?): List<UserOperateTeamMeta> {
        profile ?: return emptyList()
        meta ?: return emptyList()

        val metas = mutableListOf<UserOperateTeamMeta>()

        if (profile.isMe) return emptyList()

        metas.add(
            UserOperateTeamMeta(
                1,
                DrawableIds2.ic_at_new,
                getResString(if (profile.isRealFemale) StringResources3.chatRoom_atHer else StringResources3.chatRoom_atHim)
            )
        )

        if (profile.followOther) {
            metas.add(
                UserOperateTeamMeta(
                    3,
                    DrawableIds2.ic_followed_new,
                    getResString(StringResources3.chatRoom_followed)
                )
            )
        } else {
            metas.add(
                UserOperateTeamMeta(
                    2,
                    DrawableIds2.ic_follow_new,
                    getResString(StringResources3.common_follow)
                )
            )
        }

        metas.add(
            UserOperateTeamMeta(
                4,
                DrawableIds2.ic_msg_new,
                getResString(StringResources3.chatRoom_message)
            )
        )

        // If the state is null, no ban item is added. For example, roomType "300" with state 1
        // gives ids 1, 2 or 3, 4, 6.
        if (roomType == "300") {
            if (silenceState.value == 0) {
                metas.add(
                    UserOperateTeamMeta(
                        5,
                        DrawableIds2.ic_to_silence,
                        getResString(StringResources3.common_ban)
                    )
                )
            } else if (silenceState.value == 1) {
                metas.add(
                    UserOperateTeamMeta(
                        6,
                        DrawableIds2.ic_to_silence_cancel,
                        getResString(StringResources3.common_banCancel)
                    )
                )
            }
        }

        return metas
    }

    /**
     * @param profile 外部已拿到的最新Profile对象，为空时使用已保存的Profile
     * @param meta 同Profile
     */
    fun refresh(profile: Profile? = null, meta: UserDialogCommonMeta? = null) {
        // The passed values take priority over the saved ones, so the list uses the newest data.
        // Null arguments never clear the saved fields.
        teamMetaData.notifyOnMain(buildTeamMetas(profile ?: this.profile, meta ?: this.meta))
        if (profile != null) this.profile = profile
        if (meta != null) this.meta = meta
    }

    fun loadSilenceState(
        owner: LifecycleOwner,
        meta: BanUserRequestMeta
    ) {
        silenceGetRepo.request(
            meta
        ).observe(owner, object : ResultObserver2<BanUserRequestMeta, Int>() {
            override fun onData(
                meta: BanUserRequestMeta,
                data: Int
            ) {
                super.onData(meta, data)
                // The server value is stored as it is. Any value other than 0 or 1 hides both ban
                // items.
                silenceState.value = data
            }
        })
    }

    fun toggleSilence(
        owner: LifecycleOwner,
        meta: BanUserRequestMeta,
        isLoading: (Boolean) -> Unit
    ) {
        // The prior state is recorded in meta so that SilenceStateObserver can work out the new
        // one. If the state is still null, nothing is sent.
        meta.inSilence = when (silenceState.value) {
            0 -> false
            1 -> true
            else -> return
        }
        // If the user is already silenced, a cancel request is sent; otherwise a silence request.
        // Each call adds a new observer bound to owner's lifecycle.
        if (meta.inSilence) {
            val obsv = createSilenceObserver(isLoading)
            silenceCancelRepo.request(meta).observe(owner, obsv)
        } else {
            val obsv = createSilenceObserver(isLoading)
            silenceRepo.request(meta).observe(owner, obsv)
        }
    }

    /**
     * @param newAtNickname 为true时发送key_at_select事件，否则发送key_at事件
     */
    fun sendAt(profile: Profile?, newAtNickname: Boolean = false) {
        profile ?: return

        val nickname = profile.nickName

        // No at event is posted for a profile with an empty id or nickname, or for the current
        // user.
        if (profile.userId.isEmpty() || nickname.isEmpty()) return
        if (profile.isCurrentUser()) return

        if (newAtNickname) {
            ServiceLocator.instance.getService(IEventCenter::class.java).get<Profile>("key_at_select")
                .post(profile)
        } else {
            ServiceLocator.instance.getService(IEventCenter::class.java).get<Profile>("key_at")
                .post(profile)
        }
    }

    /**
     * Labels are resolved through the application context from ApplicationWrapper.
     */
    private fun getResString(@StringRes resId: Int): String =
        ApplicationWrapper.getInstance().getString(resId)

    private fun createSilenceObserver(setLoading: (Boolean) -> Unit) =
        SilenceStateObserver(setLoading, this)

    companion object
}
