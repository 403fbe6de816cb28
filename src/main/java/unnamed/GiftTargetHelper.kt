/*
 * Checks and converts the gift panel's target selection. validateGiftTargets shows a toast and
 * returns true when sending must stop. buildPartyUsers turns the same panel state into the list of
 * users to send to.
 */
package unnamed

import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.gift.impl.meta.GiftTarget
import com.netease.heatup.gift.impl.page.PanelViewModel
import com.netease.play.gift.meta.PartyUserLite

object GiftTargetHelper {

    /**
     * 校验目标是否合法，返回 true 表示校验失败（已 toast 提示）
     */
    fun validateGiftTargets(vm: PanelViewModel): Boolean {
        // With no target list, only the selected profile is checked, and sending stops if it is
        // the current user.
        if (vm.getTargets().isNullOrEmpty()) {
            val selfProfile = vm.selectedProfile.value
            if (selfProfile != null && selfProfile.isMe) {
                ToastHelper.showToast(AppResourceIds.chatRoom_sendGiftToSelf)
                return true
            }
        } else {
            // Keeps only targets marked selected; e.g. three targets with one selected gives a
            // one-item list.
            val selected =
                vm.getTargets()?.let { list -> ArrayList<GiftTarget>().also { r -> list.forEach { if (it.selected) r.add(it) } } }
            if (selected.isNullOrEmpty()) {
                ToastHelper.showToast(AppResourceIds.chatRoom_toastSelectedTargets)
                return true
            }
            // Sending to oneself is blocked only when the sole selected target is the current
            // user; if that user is among several, the check passes.
            if (selected.size == 1 && selected[0].profile.isMe) {
                ToastHelper.showToast(AppResourceIds.chatRoom_sendGiftToSelf)
                return true
            }
        }
        return false
    }

    /**
     * 根据当前面板状态构建 [PartyUserLite] 列表
     */
    fun buildPartyUsers(vm: PanelViewModel): List<PartyUserLite> {
        val users = ArrayList<PartyUserLite>()
        val selfProfile = vm.selectedProfile.value
        // With no selected profile the list stays empty, even if targets are selected.
        if (selfProfile != null) {
            // No targets means the selected profile is the single recipient with intimacy 0.
            // Otherwise each selected target is mapped with its intimacy, or 0 when that is
            // absent.
            if (vm.getTargets()?.isNotEmpty() != true) {
                users.add(PartyUserMapper.toPartyUser(selfProfile, 0))
            } else {
                vm.getTargets()?.let { list ->
                    ArrayList<GiftTarget>().also { r -> list.forEach { if (it.selected) r.add(it) } }
                }?.map { PartyUserMapper.toPartyUser(it.profile, it.profile.intimacy?.toInt() ?: 0) }
                    ?.let { users.addAll(it) }
            }
        }
        return users
    }
}
