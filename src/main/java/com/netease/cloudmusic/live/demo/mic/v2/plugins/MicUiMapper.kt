/*
 * Copies one seat's state into observable fields of a single LiveRoomViewModel that is kept and
 * reused. Each call overwrites the same instance and returns it. The input is changed too: its
 * `turnIndex` is set to the user's `position`.
 */
package com.netease.cloudmusic.live.demo.mic.v2.plugins

import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import unnamed.LiveRoomViewModel
import unnamed.UserSeatState

class MicUiMapper {
    /**
     * One instance for the mapper's whole life; only `buildUiState` may replace its contents.
     */
    var uiState: LiveRoomViewModel = LiveRoomViewModel()
        private set

    fun buildUiState(groundUser: UserSeatState<MicMeta>): LiveRoomViewModel {
        uiState.apply {
            getMicSeats().set(groundUser.user.avatar)
            getInviteList().set(
                groundUser.user.user?.avatarFrameImgUrl
            )
            // True only for a VIP whose count is 3; the flag set next is for room newcomers who
            // are not VIP, also at count 3.
            getLoading().set(
                groundUser.user.user?.isVip == true && groundUser.count == 3
            )
            getSelected().set(
                groundUser.user.user?.isRoomNewUser == true && groundUser.user.user?.isVip != true && groundUser.count == 3
            )
            count.set(groundUser.count)
            text = groundUser.userId
            // As a side effect, `turnIndex` is set from `user.position`; that same value is then
            // stored.
            getOnlineCount().set(groundUser.also {
                it.turnIndex = it.user.position
            }.turnIndex)
            getDuration().set(groundUser.user.charmValue)
            getGuestList().set(
                groundUser.user.user?.userBase?.nickname ?: ""
            )
            getPageIndex().set(groundUser.user.user?.userBase?.gender)
            getMuted().set(groundUser.count == 3 && (groundUser.lives == 1 || groundUser.bonus == 1))
            // Falls back to a fixed image URL when the user has no "onPos" benefit or it lacks a
            // dynamic image.
            getGiftList().set(
                groundUser.user.user?.benefitInfos?.get("onPos")?.dynamicImageUrl
                    ?: "https://static.example/mic/volume.webp"
            )
            getRankList().set(
                groundUser.user.user?.benefitInfos?.get("onPos")?.backgroundDynamicImageUrl ?: ""
            )
            getEnabled().set(
                groundUser.user.hatKing
            )
        }
        return uiState
    }

    private val viewModel: MicViewModel by lazy { MicViewModel.obtain() }

    companion object
}
