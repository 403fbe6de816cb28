/*
 * Shows a bottom popup each time a manage-invite event arrives, inviting the current user onto the
 * mic on behalf of the manager named in the message. The three view models are resolved lazily
 * from the fragment, but init reads inviteViewModel during construction, so that one is created at
 * once and its event is observed with the fragment as owner. Each event builds a new popup from
 * the manager's avatar, nickname and profile banner. Both buttons send a MicInviteResponseOperator
 * through the room operator dispatcher and then dismiss the popup.
 */
package com.netease.cloudmusic.live.demo.room.invite

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.message.ManageInviteMessage
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.op.MicInviteResponseOperator
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import com.netease.cloudmusic.utils.dp
import unnamed.ConfirmDialog
import unnamed.DialogBuilder
import unnamed.MicApplyViewModel
import unnamed.MicInviteTextView
import unnamed.PopupConfig
import unnamed.ProfileBanner
import unnamed.TextLabelView
import android.view.View

/**
 * Callers only construct the helper; the observer is registered in init, so no further call is
 * needed to start reacting to events.
 */
class ManageInviteHelper(val fragment: Fragment) {

    private val inviteViewModel by lazy { MicApplyViewModel.create(fragment) }
    private val operatorViewModel by lazy { RoomOperatorViewModel.obtain(fragment) }
    private val detailViewModel by lazy { RoomDetailViewModel.of(fragment) }

    init {
        // Each emitted message is passed straight to onManageInviteMessage, which decides whether
        // anything is shown.
        inviteViewModel.manageInviteEvent.observeWithNoStick(fragment) {
            onManageInviteMessage(it)
        }
    }

    private fun onManageInviteMessage(message: ManageInviteMessage?) {
        val manager = message?.manager
        // isSelf compares the room creator's id with the manager's id. If both the room detail and
        // the manager are null, this is null == null and gives true, but no popup is shown in that
        // case because of the manager check below.
        val isSelf = detailViewModel.roomDetail?.creator?.userId == manager?.userId
        // A missing room detail counts as not special.
        val isSpecial = detailViewModel.roomDetail?.isSpecial ?: false
        // A null message, or a message without a manager, shows nothing.
        if (manager != null) {
            // requireActivity throws if the fragment is no longer attached when the event arrives.
            val activity: FragmentActivity = fragment.requireActivity()
            DialogBuilder(activity)
                .addCornerLayout(
                    topMargin = dp(30)
                )
                .addAvatar(
                    0,
                    manager.avatarImgUrl,
                    dp(90),
                    0
                )
                .addLinearComponent(
                    TextLabelView(
                        activity,
                        dp(20),
                        manager.nickName
                    )
                )
                .addLinearComponent(
                    ProfileBanner(
                        activity,
                        dp(14),
                        manager,
                        isSelf,
                        isSpecial
                    )
                )
                .addLinearComponent(MicInviteTextView(activity, dp(28)))
                .addLinearComponent(
                    ConfirmDialog(
                        activity,
                        dp(24),
                        { dialog: CommonDialogFragment?, _: View ->
                            operatorViewModel.dispatcher.runBatch(
                                MicInviteResponseOperator(
                                    activity,
                                    detailViewModel.currentLiveRoomNo,
                                    false
                                )
                            )
                            // The first handler answers with false. The operator is handed to the
                            // dispatcher before the popup closes, and the room number it uses is
                            // read at click time, not when the popup was built.
                            dialog?.dismiss()
                        },
                        { dialog: CommonDialogFragment?, _: View ->
                            operatorViewModel.dispatcher.runBatch(
                                MicInviteResponseOperator(
                                    activity,
                                    detailViewModel.currentLiveRoomNo,
                                    true
                                )
                            )
                            // The second handler answers with true and follows the same order of
                            // response first, then dismiss.
                            dialog?.dismiss()
                        }
                    )
                )
                .build(
                    relaunch = true,
                    configComponent = PopupConfig().apply {
                        // The popup is anchored to the bottom of the screen, raised by 8 dp, and
                        // drawn with a shadow.
                        offsetY = dp(8)
                        width = -1
                        maxWidth = -1
                        gravity = Gravity.BOTTOM
                        shadowEnabled = true
                    }
                )
        }
    }
}
