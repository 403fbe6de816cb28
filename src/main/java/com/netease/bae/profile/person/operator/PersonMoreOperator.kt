/*
 * Builds and handles the overflow menu on a user's profile page, offering unfollow, report, and
 * block or unblock. showMoreMenu reads the viewed user's follow and blacklist flags from
 * PersonViewModel to decide which entries to show. It then opens a CommonListPopWindow whose click
 * listener sends the chosen action to ProfileRelationService or ReportRouter. Successful relation
 * calls write the new flag back into the view model's userState, so the next menu opening reflects
 * it. Blacklist changes are also posted on the IEventCenter so other screens can react.
 */
package com.netease.bae.profile.person.operator

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.ui.popup.CommonListPopWindow
import com.netease.appcommon.ui.popup.PopupWindowListItem
import com.netease.bae.profile.person.plugins.bottom.PersonBottomPlugin
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.BlacklistEvent
import unnamed.BlacklistEventArgs
import unnamed.AlertDialogBuilder
import unnamed.PersonViewModel
import unnamed.ProfileRelationService
import unnamed.ReportRouter
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.StringResourceIds
import unnamed.StyledTextItem
import unnamed.TitleItem

class PersonMoreOperator(val host: Fragment) {

    /**
     * Each value is stored as the PopupWindowListItem code, and onItemSelected matches on it to
     * pick the action.
     */
    enum class MoreMenuAction(val value: Int) {
        UnFollow(1), Remove_Blaklist(2), Blacklist(3), Report(4)
    }

    fun showMoreMenu(personViewModel: PersonViewModel, anchor: View) {
        // No menu opens when the profile or its userState has not been loaded yet.
        val userState = personViewModel.profile?.userState ?: return
        val inBlacklist = userState.inBlacklist
        val followTa = userState.followTa
        // Order is unfollow (only while following), then report (always), then exactly one of
        // unblock or block. A followed user who is not blocked gets: cancel follow, report, block.
        val items = arrayListOf<PopupWindowListItem>().apply {
            if (followTa)
                add(
                    PopupWindowListItem(
                        host.getString(StringResourceIds.common_cancelFollow),
                        MoreMenuAction.UnFollow.value
                    )
                )
            add(
                PopupWindowListItem(
                    host.getString(StringResourceIds.common_report),
                    MoreMenuAction.Report.value
                )
            )
            if (inBlacklist)
                add(
                    PopupWindowListItem(
                        host.getString(StringResourceIds.common_cancelBlock),
                        MoreMenuAction.Remove_Blaklist.value
                    )
                )
            else
                add(
                    PopupWindowListItem(
                        host.getString(StringResourceIds.common_block),
                        MoreMenuAction.Blacklist.value
                    )
                )
        }
        // The service is looked up before the context check, but it is only used inside click
        // handlers.
        val relationService = ServiceLocator.getService(ProfileRelationService::class.java)
        // If the fragment is detached there is no context, so the popup is not shown.
        val context = host.context ?: return
        CommonListPopWindow(context, items).apply {
            itemClickListener = object : CommonListPopWindow.OnItemClickListener {
                override fun onItemSelected(item: PopupWindowListItem) {
                    when (item?.code) {
                        MoreMenuAction.UnFollow.value -> {
                            // The log runs before the request is sent and whatever the result;
                            // "ismine" is "y" only when the viewed profile belongs to the current
                            // user.
                            ActionEvent.create().doLog {
                                mspm = "26.P26.S000.M000.K63.4318"
                                appendBIResource(
                                    resourceId = if (personViewModel.profile?.isCurrentUser() == true) "y" else "n",
                                    resourceType = "ismine"
                                )
                            }
                            relationService.unFollow(
                                personViewModel.viewModelScope,
                                host,
                                personViewModel.userId,
                                object : ResultObserver2<String, Any>() {
                                    // Only success is handled here. Clearing followTa removes the
                                    // unfollow entry the next time the menu opens, and the bottom
                                    // bar switches to the not-followed state.
                                    override fun onSuccess(resource: Resource<String, Any>?) {
                                        ToastHelper.showToast(StringResourceIds.common_unfollowed)
                                        personViewModel.profile?.userState?.apply {
                                            this.followTa = false
                                        }
                                        personViewModel.updateBottomType(
                                            PersonBottomPlugin.FocusStatus.No_Focused
                                        )
                                    }
                                })
                        }
                        MoreMenuAction.Remove_Blaklist.value -> {
                            relationService.removeBlackList(
                                personViewModel.viewModelScope,
                                host,
                                personViewModel.userId,
                                object : ResultObserver2<String, Any>() {
                                    override fun onSuccess(resource: Resource<String, Any>?) {
                                        // This observer runs the base class's onSuccess before its
                                        // own updates; the unfollow and block observers do not.
                                        super.onSuccess(resource)
                                        ToastHelper.showToast(StringResourceIds.common_cancelBlockSuccess)
                                        personViewModel.profile?.userState?.apply {
                                            this.inBlacklist = false
                                        }
                                        // Listeners receive the profile's userId with false,
                                        // meaning unblocked. If the profile has no userId, nothing
                                        // is posted, though the local flag was already cleared.
                                        personViewModel.profile?.userId?.let {
                                            ServiceLocator.getService(IEventCenter::class.java)
                                                .of(BlacklistEvent::class.java).blacklistChanged()
                                                .post(BlacklistEventArgs(it, false))
                                        }
                                    }
                                })
                        }
                        MoreMenuAction.Blacklist.value -> {
                            // Blocking needs confirmation through a dialog, which requires an
                            // Activity. When the fragment has none, the tap does nothing.
                            val activity = host.activity
                            if (activity != null) {
                                    // The positive button starts toBlackList and dismisses the
                                    // dialog at once, without waiting for the result. The flag and
                                    // the event (with true) are updated only on success. The
                                    // negative button only carries text and sets no handler of its
                                    // own.
                                    AlertDialogBuilder(activity)
                                        .setTitle(TitleItem(activity.getString(StringResourceIds.common_blockTitle)))
                                        .setContent(StyledTextItem(activity.getString(StringResourceIds.common_blockContent)))
                                        .setPositiveButton(
                                            ActionTextItem(
                                                activity.getString(StringResourceIds.common_block),
                                                onClick = { buttonRes ->
                                                    relationService.toBlackList(
                                                        personViewModel.viewModelScope,
                                                        host,
                                                        personViewModel.userId,
                                                        object : ResultObserver2<String, Any>() {
                                                            override fun onSuccess(resource: Resource<String, Any>?) {
                                                                ToastHelper.showToast(StringResourceIds.common_blockSuccess)
                                                                personViewModel.profile?.userState?.apply {
                                                                    this.inBlacklist = true
                                                                }
                                                                personViewModel.profile?.userId?.let {
                                                                    ServiceLocator.getService(
                                                                        IEventCenter::class.java
                                                                    ).of(BlacklistEvent::class.java).blacklistChanged()
                                                                        .post(BlacklistEventArgs(it, true))
                                                                }
                                                            }
                                                        })
                                                    buttonRes.dialog.dismiss()
                                                }
                                            )
                                        )
                                        .setNegativeButton(
                                            ActionTextItem(activity.getString(StringResourceIds.common_cancel))
                                        )
                                        .show()
                            }
                        }
                        // requireContext throws if the fragment is detached. An empty string is
                        // passed when the profile has no imAccId.
                        MoreMenuAction.Report.value -> {
                            ReportRouter().reportUserInfo(
                                host.requireContext(), personViewModel.userId,
                                personViewModel.profile?.userBase?.imAccId ?: ""
                            )
                        }
                    }
                }
            }
            // The popup is shown only after the click listener has been attached.
            showAt(anchor, -10)
        }
    }
}
