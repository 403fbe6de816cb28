/*
 * Hosts the party game mic group: one layout with eight avatar slots, each wrapped in a
 * MicSeatItem. At construction it registers the two mic behaviors and a click handler on the
 * locator. It also starts observing mic user updates, which push scroll offsets into matching
 * seats. Binding adds a faded edge to the horizontal scroll view and creates the online count
 * plugin, so createItem and that plugin both rely on the binding having been set.
 */
package com.netease.cloudmusic.live.demo.mic.game

import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.netease.cloudmusic.live.demo.databinding.PartyGameMicLayoutBinding
import com.netease.cloudmusic.live.demo.databinding.UserAvatarItemBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.bvehavior.ActiveMicBehavior
import com.netease.cloudmusic.live.demo.mic.bvehavior.SecondMicBehavior
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.ground.app.ground.holder.GroundUserHolderBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import unnamed.BaseGroundUserPlugin
import unnamed.ItemClickListener
import unnamed.LayoutIds
import unnamed.MicItemClickHandler
import unnamed.MicSeatItem
import unnamed.MicUserUpdate
import unnamed.UserSeatState
import unnamed.ViewHost

class MicGameGroupHolder(
    self: LiveData<UserSeatState<MicMeta>>,
    locator: ViewHost,
    input: Fragment
) : GroundUserHolderBase<PartyGameMicLayoutBinding, MicMeta>(self, locator, input) {
    val fragment: Fragment = input
    private val viewModel by lazy { MicViewModel.obtain() }
    private var onlineNumPlugin: OnlineNumPlugin? = null

    init {
        getLocator().add(ActiveMicBehavior(input))
        getLocator().add(SecondMicBehavior(input))
        getLocator().add(MicItemClickHandler(input))

        viewModel.micUsersLive.observe(lifecycleOwner()) {
            updateMicStatus(it)
        }
    }

    /**
     * Positions 1 to 7 map to their own slot, while 0 and any other value fall back to micItem0.
     * Returns null while no binding is set.
     */
    private fun getBindingByPosition(position: Int): UserAvatarItemBinding? {
        return when (position) {
            1 -> binding?.micItem1
            2 -> binding?.micItem2
            3 -> binding?.micItem3
            4 -> binding?.micItem4
            5 -> binding?.micItem5
            6 -> binding?.micItem6
            7 -> binding?.micItem7
            else -> binding?.micItem0
        }
    }

    // 把用户的偏移量同步给该用户所在且状态为 3 的麦位
    private fun updateMicStatus(outsideUsers: List<MicUserUpdate>) {
        val userIdList = viewModel.userIdList.value
        userIdList?.isEmpty()
        // A user number of 0 also matches the owner's seat, and every matching child is updated,
        // not just the first.
        for (user in outsideUsers) {
            this.children.filter {
                (it.user2.user.user?.userNo?.toLong() == user.userNo || (it.user2.isOwner && user.userNo == 0L))
            }.filter {
                it.user2.count == 3
            }.forEach {
                it.onOffsetChanged(user.offset)
            }
        }
    }

    override fun onBind(binding: PartyGameMicLayoutBinding) {
        super.onBind(binding)
        binding.scrollView.setHorizontalFadingEdgeEnabled(true)
        // Converts 26dp to pixels and rounds by adding 0.5 before truncation; for example, 71.5px
        // at density 2.75 becomes 72.
        binding.scrollView.setFadingEdgeLength(
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26f, appDisplayMetrics) + 0.5f).toInt()
        )
        // Created here because it needs the bound PartyGameMicLayoutBinding.
        onlineNumPlugin = OnlineNumPlugin(fragment, binding, lifecycleOwner())
    }

    override fun createItem(
        position: Int,
        meta: UserSeatState<MicMeta>,
        itemClickListener: ItemClickListener<UserSeatState<MicMeta>>
    ): BaseGroundUserPlugin<*, MicMeta, *> {
        // The !! throws if this is called before a binding exists, so items must only be created
        // after onBind.
        return MicSeatItem(
            position, meta, itemClickListener, fragment, getBindingByPosition(position)!!
        )
    }

    override fun getLayoutId(): Int {
        return LayoutIds.layout_party_game_mic_group
    }
}
