package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.demo.databinding.UserAvatarItemBinding
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.ground.app.ground.GroundUserItemBinder

class MicSeatItem(
    private val position: Int,
    private val meta: UserSeatState<MicMeta>,
    private val itemClickListener: ItemClickListener<UserSeatState<MicMeta>>,
    lifecycleOwner: LifecycleOwner,
    itemBinding: UserAvatarItemBinding,
) : GroundUserItemBinder<UserAvatarItemBinding, MicMeta, LiveRoomViewModel>(
    meta, itemClickListener, lifecycleOwner, itemBinding
) {
    /**
     * Null until bindUiMeta runs, so a click before the first bind passes null to the listener.
     */
    private var currentMeta: UserSeatState<MicMeta>? = null
    /**
     * One instance is kept per item and mutated in place by createUiMeta, so the binding set once
     * in bindBinding always shows the latest values.
     */
    private var uiMeta = LiveRoomViewModel()

    override fun bindBinding(binding: UserAvatarItemBinding) {
        super.bindBinding(binding)
        binding.lifecycleOwner = lifecycleOwner
        binding.uiMeta = uiMeta
        binding.clickListener = View.OnClickListener {
            itemClickListener.onClick(it, position, currentMeta)
        }
    }

    override fun createUiMeta(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        uiMeta.micSeats.set(groundUser.user.avatar)
        uiMeta.inviteList.set(groundUser.user.user?.avatarFrameImgUrl)
        // Only a VIP user with count exactly 3 gets true.
        uiMeta.loading.set(groundUser.user.user?.isVip == true && groundUser.count == 3)
        uiMeta.selected.set(if (groundUser.user.user?.isRoomNewUser == true) {
            // Parsed as (isVip?.not() ?: true) && count == 3, so a new user who is not VIP, or has
            // unknown VIP state, qualifies when count is 3.
            groundUser.user.user?.isVip?.not() ?: true && groundUser.count == 3
        } else false)
        uiMeta.count.set(groundUser.count)
        uiMeta.userId = groundUser.userId
        // Also writes user.position into groundUser.turnIndex as a side effect.
        uiMeta.onlineCount.set(groundUser.run {
            turnIndex = user.position
            turnIndex
        })
        uiMeta.duration.set(groundUser.user.charmValue)
        uiMeta.guestList.set(groundUser.user.user?.userBase?.nickname ?: "")
        uiMeta.pageIndex.set(groundUser.user.user?.userBase?.gender)
        // True only when count is 3 and either lives or bonus equals 1.
        uiMeta.muted.set(groundUser.count == 3 && (groundUser.lives == 1 || groundUser.bonus == 1))
        uiMeta.giftList.set(groundUser.user.user?.benefitInfos?.get("onPos")?.dynamicImageUrl
            ?: "https://cdn.example/images/volume.webp")
        uiMeta.rankList.set(groundUser.user.user?.benefitInfos?.get("onPos")?.backgroundDynamicImageUrl?:"")
        uiMeta.enabled.set(groundUser.user.hatKing)
        return uiMeta
    }

    override fun onOffsetChanged(value: Float) {
        binding?.scale = value
    }

    override fun bindUiMeta(uiMeta: LiveRoomViewModel, data: UserSeatState<MicMeta>, selected: Boolean) {
        currentMeta = data
    }
}
