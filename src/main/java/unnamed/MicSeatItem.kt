/*
 * Binds one mic seat's state to an avatar item view. createUiMeta copies the seat's user fields
 * into a single reused LiveRoomViewModel, and bindUiMeta records the seat data. The click listener
 * set in onBindingCreated then reports that recorded data together with the item's fixed position.
 */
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
     * This is null until bindUiMeta runs, so a click before the first bind reports null.
     */
    private var currentMeta: UserSeatState<MicMeta>? = null
    /**
     * One instance is kept per item and mutated in place by createUiMeta, so the binding set once
     * in onBindingCreated always shows the latest values.
     */
    private var uiMeta = LiveRoomViewModel()

    override fun onBindingCreated(binding: UserAvatarItemBinding) {
        super.onBindingCreated(binding)
        binding.lifecycleOwner = lifecycleOwner()
        binding.setUser(uiMeta)
        binding.clickListener = View.OnClickListener {
            itemClickListener.onItemClick(it, position, currentMeta)
        }
    }

    override fun createUiMeta(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        uiMeta.getMicSeats().set(groundUser.user.avatar)
        uiMeta.getInviteList().set(groundUser.user.user?.avatarFrameImgUrl)
        // True only for a VIP user whose seat count is 3.
        uiMeta.getLoading().set(groundUser.user.user?.isVip == true && groundUser.count == 3)
        uiMeta.getSelected().set(if (groundUser.user.user?.isRoomNewUser == true) {
            // A user who is not VIP, or whose VIP status is unknown, gives true when count is 3;
            // for example, a new user with isVip null and count 3 is selected.
            groundUser.user.user?.isVip?.not() ?: true && groundUser.count == 3
        } else false)
        uiMeta.count.set(groundUser.count)
        uiMeta.text = groundUser.userId
        // Side effect: this copies user.position into the seat's turnIndex before using it.
        uiMeta.getOnlineCount().set(groundUser.run {
            turnIndex = user.position
            turnIndex
        })
        uiMeta.getDuration().set(groundUser.user.charmValue)
        uiMeta.getGuestList().set(groundUser.user.user?.userBase?.nickname ?: "")
        uiMeta.getPageIndex().set(groundUser.user.user?.userBase?.gender)
        // Muted needs count 3 plus lives or bonus equal to 1.
        uiMeta.getMuted().set(groundUser.count == 3 && (groundUser.lives == 1 || groundUser.bonus == 1))
        // Without an onPos benefit a fixed default image is used, while the background falls back
        // to an empty string.
        uiMeta.getGiftList().set(groundUser.user.user?.benefitInfos?.get("onPos")?.dynamicImageUrl
            ?: "https://cdn.example/images/volume.webp")
        uiMeta.getRankList().set(groundUser.user.user?.benefitInfos?.get("onPos")?.backgroundDynamicImageUrl?:"")
        uiMeta.getEnabled().set(groundUser.user.hatKing)
        return uiMeta
    }

    override fun onOffsetChanged(value: Float) {
        binding?.scale = value
    }

    /**
     * This only records the data for click reporting; the visible values come from createUiMeta.
     */
    override fun bindUiMeta(uiMeta: LiveRoomViewModel, data: UserSeatState<MicMeta>, selected: Boolean) {
        currentMeta = data
    }
}
