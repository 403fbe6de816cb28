/*
 * Wires the two bottom controls of a profile screen, a text button and a chat icon, to chat
 * actions. bind picks a mode from the profile held by the activity's PersonViewModel: a profile
 * with touch set goes straight to send-message mode, any other gets a tap button plus a chat icon.
 * Each click handler reads the view model again at click time. It then routes to the message
 * detail page or starts a chat-up through MatchFloatingHost, and logs a BI event with the viewed
 * user's id and whether the profile is the user's own.
 */
package com.netease.bae.profile.person.plugins.bottom

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.widget.BaeNormalBtn
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.R
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.sankuai.waimai.router.core.UriRequest
import unnamed.BILogEvent
import unnamed.ViewGroupHolder
import unnamed.HeatUpVariant
import unnamed.MatchFloatingHost
import unnamed.PersonViewModel
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.UserIdEvent
import unnamed.getRefer

class PersonBottomButtons {

    /**
     * Does nothing when the button's context is not a FragmentActivity; a null profile or null
     * touch counts as false and leads to tap mode.
     */
    fun bind(tap: BaeNormalBtn, toChatIcon: ImageView) {
        val host = tap.context as? FragmentActivity
        if (host != null) {
            val vm = ViewModelProvider(host).get(PersonViewModel::class.java)
            val profile = vm.profile
            val touch = profile?.touch == true
            if (touch) {
                toChatIcon.visibility = View.GONE
                bindSendMessage(toChatIcon, tap)
            } else {
                tap.setText(R.string.common_tap)
                toChatIcon.visibility = View.VISIBLE
                toChatIcon.setOnClickListener {
                    openMessageDetail(it)
                    // Read again at click time, so a profile loaded after bind is still logged;
                    // without a userBase the page still opens but nothing is logged.
                    val profile2 = vm.profile
                    val ub = profile2?.userBase
                    if (ub != null) {
                        val isMine = ub.isMe()
                        val userId = ub.userId
                        BILogEvent.instance().doLog(it) {
                            mspm = "26.P26.S000.M000.K61.4314"
                            if (isMine) {
                                appendBIResource(id = "y", type = "ismine")
                            } else {
                                appendBIResource(id = "n", type = "ismine")
                            }
                            appendBIResource(id = userId, type = "user")
                            put("_referer", host.getRefer())
                        }
                    }
                }
                // Only tap mode gets this listener; in send-message mode bindSendMessage sets the
                // button's listener instead.
                bindTapClick(tap, toChatIcon)
            }
        }
    }

    /**
     * Replaces any earlier click listener on the button, so every later click opens the message
     * detail page and logs with type "chat". The msgView is looked up from the window's root view
     * and hidden unless HeatUpVariant.isHeatUp is set. Calling this from the tap listener is how
     * tap mode turns into this mode.
     */
    private fun bindSendMessage(toChat: View, toTap: TextView) {
        toChat.visibility = View.GONE
        if (!HeatUpVariant.isHeatUp) {
            toChat.rootView.findViewById<View>(R.id.msgView).visibility = View.GONE
        }
        toTap.setText(R.string.common_sendMessage)
        toTap.setOnDebounceClickListener {
            openMessageDetail(it)
            val activity = toChat.context as? FragmentActivity
            if (activity != null) {
                val vm = ViewModelProvider(activity).get(PersonViewModel::class.java)
                val profile = vm.profile
                val ub = profile?.userBase
                if (ub != null) {
                    val userId = ub.userId
                    val isMe = ub.isMe()
                    BILogEvent.instance().doLog {
                        mspm = "26.P26.S000.M000.K60.4312"
                        if (isMe) {
                            appendBIResource(id = "y", type = "ismine")
                        } else {
                            appendBIResource(id = "n", type = "ismine")
                        }
                        appendBIResource(id = userId, type = "user")
                        appendBIResource(id = "chat", type = "type")
                        put("_referer", activity.getRefer())
                    }
                }
            }
        }
    }

    private fun bindTapClick(view: TextView, toChat: View) {
        view.setOnDebounceClickListener {
            // Non-female users get the send-message button after tapping
            val mine = Session.profile?.isFemale
            // A null session profile gives null here, so the button keeps tap mode; only a known
            // non-female profile switches it.
            if (mine == false) {
                // The listener changes only for later clicks; this click still goes on to log and
                // start the chat-up below.
                bindSendMessage(toChat, view)
            }
            val activity = it.context as? FragmentActivity
            if (activity != null) {
                // If the tap button's grandparent is not a ConstraintLayout, the click does only
                // the mode switch above, with no logging or chat-up.
                val container = view.parent.parent
                if (container is ConstraintLayout) {
                    val vm = ViewModelProvider(activity).get(PersonViewModel::class.java)
                    val profile = vm.profile
                    val ub = profile?.userBase
                    if (ub != null) {
                        val userId = ub.userId
                        val isMe = ub.isMe()
                        BILogEvent.instance().doLog {
                            mspm = "26.P26.S000.M000.K60.4312"
                            if (isMe) {
                                appendBIResource(id = "y", type = "ismine")
                            } else {
                                appendBIResource(id = "n", type = "ismine")
                            }
                            appendBIResource(id = userId, type = "user")
                            // Same event code as the send-message click; only this "type" value,
                            // "accost" here and "chat" there, tells the two apart.
                            appendBIResource(id = "accost", type = "type")
                            put("_referer", activity.getRefer())
                        }
                        val myProfile = Session.profile
                        // Posts the viewed user's id on the UserIdEvent channel under the same
                        // non-female condition as the mode switch above.
                        if (myProfile != null && !myProfile.isFemale) {
                            ServiceLocator
                                .getService(IEventCenter::class.java)
                                .of(UserIdEvent::class.java)
                                .build()
                                .post(userId)
                        }
                        ServiceLocator
                            .getService(MatchFloatingHost::class.java)
                            .chatUp(
                                activity,
                                container,
                                ub,
                                object : ViewGroupHolder<ConstraintLayout>(container) {
                                    override fun attachView(view: View) {
                                        // Reuses the layout params the view already has, so the
                                        // view must carry ConstraintLayout.LayoutParams before it
                                        // is attached.
                                        val lp = view.layoutParams as ConstraintLayout.LayoutParams
                                        // The view is pinned 116dp above the parent's bottom with
                                        // 20dp side margins.
                                        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                        lp.bottomMargin = dp(116)
                                        lp.marginEnd = dp(20)
                                        lp.marginStart = dp(20)
                                        this.container.addView(view, lp)
                                    }
                                }
                            )
                    }
                }
            }
        }
    }

    /**
     * Passes the viewed user's imAccId as "sessionId" and the whole userBase as "user_base" to the
     * message detail route. Does nothing without a FragmentActivity context or a userBase.
     */
    private fun openMessageDetail(toChat: View) {
        val activity = toChat.context as? FragmentActivity
        if (activity != null) {
            val vm = ViewModelProvider(activity).get(PersonViewModel::class.java)
            val profile = vm.profile
            val ub = profile?.userBase
            if (ub != null) {
                val request = UriRequest(activity, RouteParamUtils.buildPathUri(listOf("message/detail"))).also {
                    it.putExtra("sessionId", ub.imAccId)
                    it.putExtra("user_base", ub)
                }
                KRouter.route(request)
            }
        }
    }

}
