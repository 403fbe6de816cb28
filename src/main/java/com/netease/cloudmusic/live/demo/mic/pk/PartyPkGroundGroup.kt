/*
 * Turns the seat states of a PK ground group into row models for a horizontal list and keeps them
 * updated from live room data. The init block registers three seat behaviors on userStore and
 * subscribes to online-count and mic-user updates. Each seat state goes through convertToUiMeta,
 * which makes a fresh model, and updateUiMeta, which copies avatar, name, badges, mute state and
 * effect URLs into it. The base class then hands the list to submitDataList. onBind has to run
 * first, because it creates the adapter that submitDataList feeds.
 */
package com.netease.cloudmusic.live.demo.mic.pk

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.cloudmusic.live.demo.databinding.RecyclerLayoutBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.bvehavior.ActiveMicBehavior
import com.netease.cloudmusic.live.demo.mic.bvehavior.SecondMicBehavior
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightListController
import com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.netease.cloudmusic.utils.dp
import unnamed.BehaviorRegistry
import unnamed.LayoutIds
import unnamed.MicItemClickHandler
import unnamed.MicUserUpdate
import unnamed.PkMicAdapter
import unnamed.RecycleMicPluginBase
import unnamed.UserSeatState
import unnamed.ViewHost

class PartyPkGroundGroup(self: LiveData<UserSeatState<MicMeta>>, locator: ViewHost, input: Fragment) :
    RecycleMicPluginBase<RecyclerLayoutBinding, UserSeatState<MicMeta>, MicMeta, PartyRecyclerGroundUIMeta>(
        self, locator, input
    ) {
    /**
     * Kept so that onBind can build the fight controller, the adapter and the layout manager from
     * the hosting fragment.
     */
    val fragment: Fragment
    private var groupAdapter: PkMicAdapter? = null
    private var fightHelper: PkFightListController? = null
    private val syncViewModel by lazy {
        SyncViewModel.create()
    }
    private val pkViewModel by lazy {
        MicViewModel.obtain()
    }

    init {
        this.fragment = input
        userStore.add(ActiveMicBehavior(input), -1)
        userStore.add(SecondMicBehavior(input), -1)
        userStore.add(MicItemClickHandler(input), -1)
        // Both observers are tied to lifecycleOwner(), so their callbacks end with that owner.
        syncViewModel.onlineCountLive.observe(lifecycleOwner()) { o: Int -> updateOnlineNum(o) }
        pkViewModel.micUsersLive.observe(lifecycleOwner()) { list: List<MicUserUpdate> -> onMicUsersChanged(list) }
    }

    /**
     * Checks every incoming update against every current row, so the work grows with updates times
     * seats. A row matches when its user number, taken as a Long, equals the update's. For
     * example, an update with userNo 42 reaches the row whose user number is 42.
     */
    private fun onMicUsersChanged(list: List<MicUserUpdate>) {
        val users = pkViewModel.micUsersLive.getValue()
        users?.isEmpty()
        for (micUserUpdate in list) {
            for (uiMeta in dataList) {
                val isSameUser = uiMeta.origin?.user?.user?.userNo?.toLong() == micUserUpdate.userNo
                if (!isSameUser) {
                    // the local user's own volume may arrive with user number 0
                    val isMe = uiMeta.origin?.user?.isMe() == true
                    if (!isMe || micUserUpdate.userNo != 0L) {
                        continue
                    }
                }
                // Only rows whose origin count is 3 get the volume, through updateVolume keyed by
                // the row's uid.
                if (uiMeta.origin?.count == 3) {
                    updateVolume(uiMeta.uid, micUserUpdate.volume)
                }
            }
        }
    }

    /**
     * Model for the group itself rather than a seat. viewType 2 sets it apart from seat rows,
     * which updateUiMeta marks as 1, and its online count starts at 0.
     */
    override fun createSelfMeta(): PartyRecyclerGroundUIMeta {
        val uiMeta = PartyRecyclerGroundUIMeta()
        uiMeta.viewType = 2
        uiMeta.onlineNum.set(0)
        return uiMeta
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_party_pk_ground_group
    }

    /**
     * Builds a new fight controller and adapter on every bind. Until the first bind, groupAdapter
     * is null, so submitDataList does nothing.
     */
    override fun onBind(binding: RecyclerLayoutBinding) {
        super.onBind(binding)
        fightHelper = PkFightListController(fragment, binding, lifecycleOwner())
        groupAdapter = PkMicAdapter(clickListener)
        val list = binding.listBinding.list
        list.setAdapter(groupAdapter)
        list.setLayoutManager(LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false))
        list.setHorizontalFadingEdgeEnabled(true)
        list.setFadingEdgeLength(dp(16))
    }

    override fun onUnbind(binding: RecyclerLayoutBinding) {
        super.onUnbind(binding)
        if (fightHelper != null) {
            fightHelper!!.onDestroy()
        }
    }

    override fun submitDataList(list: ArrayList<PartyRecyclerGroundUIMeta>) {
        groupAdapter?.setData(list)
    }

    /**
     * A null seat state gives null, because updateUiMeta returns before it touches the new model.
     */
    override fun convertToUiMeta(originMeta: UserSeatState<MicMeta>?): PartyRecyclerGroundUIMeta? {
        val uiMeta = PartyRecyclerGroundUIMeta()
        uiMeta.origin = originMeta
        return updateUiMeta(originMeta, uiMeta)
    }

    /**
     * Fills uiMeta in place and returns that same object. A null origin or a null uiMeta gives
     * null.
     */
    override fun updateUiMeta(
        originMeta: UserSeatState<MicMeta>?,
        uiMeta: PartyRecyclerGroundUIMeta?
    ): PartyRecyclerGroundUIMeta? {
        if (originMeta == null) return null
        if (uiMeta != null) {
            uiMeta.avatar.set(originMeta.user.avatar)
            uiMeta.avatarFrameImageUrl.set(originMeta.user.user?.avatarFrameImgUrl)
            // Both badges need count 3, and a VIP never gets the new-user badge. A VIP who is also
            // new gets isVip true and isRoomNewUser false.
            uiMeta.isVip.set(originMeta.user.user?.isVip == true && originMeta.count == 3)
            uiMeta.isRoomNewUser
                .set(originMeta.user.user?.isRoomNewUser == true && originMeta.user.user?.isVip != true && originMeta.count == 3)
            uiMeta.status.set(originMeta.count)
            uiMeta.uid = originMeta.userId
            // Writes back into the seat state, so the source object's turnIndex follows the user's
            // position on every update.
            originMeta.turnIndex = originMeta.user.position
            uiMeta.position.set(originMeta.turnIndex)
            uiMeta.charmValue.set(originMeta.user.charmValue)
            uiMeta.nickName.set(originMeta.user.user?.userBase?.nickname ?: "")
            uiMeta.gender.set(originMeta.user.user?.userBase?.gender)
            // 禁麦
            uiMeta.silence.set(originMeta.count == 3 && (originMeta.lives == 1 || originMeta.bonus == 1))
            // A seat with no onPos benefit gets a default volume animation URL; the background URL
            // falls back to an empty string.
            val url = originMeta.user.user?.benefitInfos?.get("onPos")?.dynamicImageUrl
                ?: "https://static.example/party/volume.webp"
            uiMeta.dynamicUrl.set(url)
            uiMeta.backgroundDynamicUrl.set(
                originMeta.user.user?.benefitInfos?.get("onPos")?.backgroundDynamicImageUrl ?: ""
            )
            uiMeta.hatKing.set(originMeta.user.hatKing)
            uiMeta.viewType = 1
            uiMeta.origin = originMeta
        }
        return uiMeta
    }
}
