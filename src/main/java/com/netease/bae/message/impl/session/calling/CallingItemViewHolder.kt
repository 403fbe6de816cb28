/*
 * Binds one call-record row and routes its taps. Tapping the row container opens the user's
 * profile. Tapping the call icon starts a voice or video call. When a female user taps the icon,
 * the call goes through AltPreDispatcher with a callback that stores a CallingInvite in Room and
 * then notifies the list's click listener. Everyone else is routed straight to the vchat start
 * page. For female users, rows already marked hasInvite ignore the icon tap. Each route logs a
 * click event.
 */
package com.netease.bae.message.impl.session.calling

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.CallingItemBinding
import com.netease.bae.message.impl.session.meta.CallListItem
import com.netease.bae.message.impl.session.meta.CallType
import com.netease.bae.message.impl.session.meta.CallingInvite
import com.netease.bae.message.impl.session.meta.buildItemKey
import com.netease.bae.message.impl.vchat.dispatcher.AltPreDispatcher
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import kotlinx.coroutines.launch
import meta.Request
import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.RouteParamUtils
import unnamed.StringResources
import unnamed.ViewIds

class CallingItemViewHolder(binding: CallingItemBinding) : TypeBindingViewHolder<CallListItem, CallingItemBinding>(binding) {
    /**
     * The binding's click listener is replaced on every render and captures the current item and
     * i, so a recycled holder reports the row it now shows.
     */
    override fun render(item: CallListItem?, i: Int, clickListener: ItemClickListener<CallListItem>?) {
        super.render(item, i, clickListener)
        mBinding.setClickListener {
            onItemViewClick(item, clickListener, i, it)
        }
    }

    private fun onItemViewClick(
        item: CallListItem?,
        clickListener: ItemClickListener<CallListItem>?,
        i: Int,
        it: View
    ) {
        // The handler branches on the clicked view's id. A view with any other id does nothing.
        if (it.id == ViewIds.itemContainer) {
            val request = UriRequest(
                it.context,
                RouteParamUtils.buildPathUri(listOf(
                    "profile/detail"
                ))
            )
            // Both extras are null when item or userBase is null, and the route is launched
            // anyway.
            request.putExtra("userId", item?.userBase?.userId)
            request.putExtra("profile", item?.userBase)
            KRouter.route(request)
            ActionEvent.click().doLog {
                mspm = "26.P16.S40.M000.K150.11201"
                appendBIResource(id = item?.userBase?.userId, type = "user", alg = "1v1")
            }
        } else if (it.id == ViewIds.iconContainer) {
            // A null profile counts as not female and takes the vchat route below.
            val isFemale = Session.profile?.isFemale == true
            if (isFemale) {
                // hasInvite is set by markInvited in CallingListBindingHelper after an invite is
                // stored, so an invited row cannot be invited again from this list.
                if (item?.hasInvite == true) {
                    return
                }
                // 1000 为语音通话，2000 为视频通话
                val type = if (item?.chatInfo?.type == CallType.VoiceMatch.type || item?.chatInfo?.type == CallType.VoiceTwo.type) {
                    // For example, a chatInfo type equal to VoiceMatch or VoiceTwo gives 1000. Any
                    // other type, including a null chatInfo, gives 2000.
                    1000
                } else {
                    2000
                }
                (itemView.context as? FragmentActivity)?.let {
                    ActionEvent.click().doLog {
                        mspm = "26.P16.S40.M000.K173.13069"
                        appendBIResource(id = item?.userBase?.userId, type = "user", alg = "1v1")
                        appendBIResource(
                            id = if (type == 1000) "voice" else "video",
                            type = "type"
                        )
                    }
                    // A new dispatcher is created for each tap. The trailing lambda in Request is
                    // what shows the toast, stores the invite and notifies clickListener.
                    val d = AltPreDispatcher()
                    val request = Request(
                        type,
                        Profile(item?.userBase),
                        6,
                        2,
                        {
                            // The toast is shown before the coroutine starts, so it still appears
                            // when the null checks below end the coroutine early.
                            ToastHelper.showToast(StringResources.callRecords_invited)
                            (itemView.context as? FragmentActivity)?.lifecycleScope?.launch {
                                // A missing item, item key or logged-in user ends the coroutine
                                // before the insert and before clickListener is notified.
                                val currItem = item ?: return@launch
                                val itemKey = currItem.buildItemKey() ?: return@launch
                                val userId = Session.profile?.userId ?: return@launch
                                // runCatching swallows database errors, so clickListener is still
                                // notified and the row is still marked even if the insert fails.
                                runCatching {
                                    // A database is built for each insert and closed in finally,
                                    // even when insert throws. No instance is kept open between
                                    // taps.
                                    val db = Room.databaseBuilder(
                                        ApplicationWrapper.getInstance(),
                                        CallingDataBase::class.java,
                                        "callingDatabase"
                                    ).build()
                                    try {
                                        db.callingInviteDao()
                                            .insert(
                                            CallingInvite(
                                                itemKey, userId, System.currentTimeMillis()
                                            )
                                        )
                                    } finally {
                                        db.close()
                                    }
                                }
                                // The listener is called only after the insert has finished or
                                // failed. This lets the binding helper set hasInvite and redraw
                                // the row.
                                clickListener?.onItemClick(mBinding.actionContainer, i, currItem)
                            }
                        }
                    )
                    // Inside let, it is the FragmentActivity, not the tapped view, so the
                    // dispatcher starts with the activity.
                    d.start(it, request)
                }
            } else {
                // Users who are not female skip the hasInvite check and the invite record. The
                // Request travels to the vchat page as a route field.
                val request = UriRequest(
                    itemView.context,
                    RouteParamUtils.buildPathUri(listOf(
                        "vchat/start"
                    ))
                )
                // 1000 为语音通话，2000 为视频通话
                val type = if (item?.chatInfo?.type == CallType.VoiceMatch.type || item?.chatInfo?.type == CallType.VoiceTwo.type) {
                    1000
                } else {
                    2000
                }
                // This Request has no callback, so on this route no invite is stored and the row
                // is never marked.
                val vchatRequest = Request(
                    type,
                    Profile(item?.userBase),
                    5,
                    2
                )
                request.putField("VCHAT_REQUEST", vchatRequest)
                KRouter.route(request)
                ActionEvent.click().doLog {
                    mspm = "26.P16.S40.M000.K149.11198"
                    appendBIResource(id = item?.userBase?.userId, type = "user", alg = "1v1")
                    appendBIResource(
                        id = if (type == 1000) "voice" else "video",
                        type = "type"
                    )
                }
            }
        }
    }
}
