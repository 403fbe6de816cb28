/*
 * Turns clicks on views of a user profile item into actions: copying the user number to the
 * clipboard, or routing to the family page, user level page, live room or VIP recharge page. The
 * level, live room and VIP clicks also send a log event. A caller first calls bind, which stores
 * the profile data and binding and returns a click listener. That listener sends each click to an
 * action by view id. Each action reads the stored meta and binding, and does nothing while either
 * is still null, so clicks before the first bind are ignored.
 */
package com.netease.bae.profile.person.viewholder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.person.meta.PersonUserBase
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.StringResourceIds
import unnamed.ViewIdConstants
import unnamed.RouteParamUtils

class PersonUserClickHandler(private val host : Fragment) {

    /**
     * Set only by bind. Every action needs it to be non-null before it runs, even where it is not
     * used.
     */
    private var binding: ViewDataBinding? = null
    /**
     * The latest data passed to bind; each bind replaces it, so a click always acts on the most
     * recent data.
     */
    var meta: PersonUserBase? = null
        private set

    /**
     * Copies the user number as plain text with the label "UserNo", then shows a toast saying the
     * copy worked.
     */
    private fun copyUserNo() {
        meta?.let {
            binding?.let { b ->
                val clipboard = b.root?.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("UserNo", it.userInfo?.userNo.toString())
                clipboard.setPrimaryClip(clip)
                ToastHelper.showToast(StringResourceIds.message_copySuccess)
            }
        }
    }

    /**
     * Opens the mapped room info page, with the family id added as the liveRoomNo query parameter.
     */
    private fun openFamily() {
        meta?.let {
            binding?.let { b ->
                val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_roomInfo"))
                    .buildUpon()
                    .appendQueryParameter("liveRoomNo", it.family?.familyId.toString())
                    .build()
                KRouter.routeInternal(host.requireContext(), uri)
            }
        }
    }

    /**
     * Opens the user level page. For the signed-in user (Session.userId matches), the mapped URL
     * is used as it is. For anyone else, "&userId=<id>" is joined straight onto the string.
     * Nothing happens without userBase.
     */
    private fun openUserLevel() {
        meta?.let {
            binding?.let { b ->
                it.userBase?.let { userBase ->

                    if (Session.userId == userBase.userId) {
                        KRouter.routeInternal(
                            host.requireContext(),
                            WebUrlResolver.resolveMappedUrl("rn_userlevel")
                        )
                    } else {
                        KRouter.routeInternal(
                            host.requireContext(),
                            WebUrlResolver.resolveMappedUrl("rn_userlevel") + "&userId=" + userBase.userId

                        )
                    }
                    // The log is sent only when userBase exists. It uses isMe() for the ismine
                    // flag, while the route above compares Session.userId.
                    ActionEvent.instance.doLog {
                        mspm = "26.P26.S000.M000.K92.5372"
                        appendBIResource(resourceId = if (userBase.isMe()) "y" else "n", resourceType = "ismine")
                    }
                }
            }
        }
    }

    /**
     * Routes to the party room built from the room number, passing the profile user as
     * followUserIds (empty if there is no user).
     */
    private fun openLiving() {
        meta?.let { p ->
            binding?.let { b ->
                p.livingInfo?.roomInfo?.let { roomInfo ->
                    val uri = RouteParamUtils.buildPathUri(arrayListOf("party/room"))
                        .buildUpon()
                        .appendQueryParameter("liveRoomNo", roomInfo.liveRoomNo.toString())
                        .appendQueryParameter("followUserIds", p.userBase?.userId ?: "")
                        .appendQueryParameter("rcmdType", "friend")
                        .appendQueryParameter("source", "userDetailFollow")
                    val routeUri = uri.build()
                        .toString()
                    KRouter.routeInternal(host.requireContext(), routeUri)
                }

                // This log is outside the roomInfo block, so it is sent even when there is no
                // room. In that case it reports liveroomno "0".
                ActionEvent.instance.doLog {
                    mspm = "26.P26.S000.M000.K186.13649"
                    appendBIResource(resourceId = (meta?.livingInfo?.roomInfo?.liveRoomNo ?: 0L).toString(), resourceType = "liveroomno")
                    appendBIResource(resourceId = meta?.userBase?.userId ?: "", resourceType = "user")
                }
            }
        }
    }

    /**
     * Logs first, then opens the VIP recharge page with source=4. It uses KRouter.route with a
     * UriRequest, not routeInternal.
     */
    private fun openVipRecharge() {
        meta?.let { p ->
            binding?.let { b ->
                ActionEvent.instance.doLog {
                    mspm = "26.P26.S000.M000.K178.13102"
                    appendBIResource(resourceId = if (meta?.userBase?.isMe() == true) "y" else "n", resourceType = "ismine")

                    appendBIResource(resourceId = meta?.userBase?.userId, resourceType = "user")
                }

                val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_vipRecharge"))
                    .buildUpon()
                    .appendQueryParameter("source", "4")
                    .build()
                    .toString()

                KRouter.route(
                    UriRequest(
                        host.requireContext(),
                        uri
                    )
                )
            }
        }
    }

    /**
     * Returns the same listener instance on every call, so views bound earlier also act on the
     * data from the latest bind.
     */
    fun bind(binding: ViewDataBinding?, meta: PersonUserBase) : View.OnClickListener {
        this.meta = meta
        this.binding = binding
        return clickListener
    }

    private val clickListener = View.OnClickListener {
        handleClick(it)
    }

    /**
     * Ids not listed here are ignored.
     */
    private fun handleClick(view: View) {
        val id = view.id
        when (id) {
            ViewIdConstants.tvId -> {
                copyUserNo()
            }
            ViewIdConstants.userLevel -> {
                // 用户等级
                openUserLevel()
            }
            ViewIdConstants.livingContainer -> {
                openLiving()
            }
            ViewIdConstants.iconVip -> {
                openVipRecharge()
            }
            ViewIdConstants.familyTag -> {
                openFamily()
            }
        }
    }
}
