package com.netease.cloudmusic.live.demo.mic.v2.plugins

import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import unnamed.LiveRoomViewModel
import unnamed.UserSeatState

/**
 * One LiveRoomViewModel is reused. Each build overwrites the same instance, and every caller holds
 * that shared reference.
 */
class MicUiMapper {
    var uiState: LiveRoomViewModel = LiveRoomViewModel()
        private set

    fun buildUiState(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        uiState.apply {
            micSeats.set(groundUser.user.avatar)
            inviteList.set(
                groundUser.user.user?.avatarFrameImgUrl
            )
            loading.set(
                groundUser.user.user?.isVip == true && groundUser.count == 3
            )
            selected.set(
                groundUser.user.user?.isRoomNewUser == true && groundUser.user.user?.isVip != true && groundUser.count == 3
            )
            micCount.set(groundUser.count)
            userId = groundUser.userId
            // This also writes user.position into the caller's turnIndex, changing the input
            // object.
            onlineCount.set(groundUser.also {
                it.turnIndex = it.user.position
            }.turnIndex)
            duration.set(groundUser.user.charmValue)
            guestList.set(
                groundUser.user.user?.userBase?.nickname ?: ""
            )
            pageIndex.set(groundUser.user.user?.userBase?.gender)
            muted.set(groundUser.count == 3 && (groundUser.lives == 1 || groundUser.bonus == 1))
            giftList.set(
                groundUser.user.user?.benefitInfos?.get("onPos")?.dynamicImageUrl
                    ?: "https://static.example/mic/volume.webp"
            )
            rankList.set(
                groundUser.user.user?.benefitInfos?.get("onPos")?.backgroundDynamicImageUrl ?: ""
            )
            enabled.set(
                groundUser.user.hatKing
            )
        }
        return uiState
    }

    private val viewModel: MicViewModel by lazy { MicViewModel.obtain() }

    companion object
}
