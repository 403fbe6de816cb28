/*
 * Binds the header row of the own-profile list: from the row's profile info it fills name, level,
 * user number and avatar, and sets handlers that copy the number, open profile detail and open the
 * follow page. One shared handler serves the visitor, friend, following and follower counters;
 * visitors open an activity directly, and the other three open the contacts page on a matching
 * tab. Debug builds add an avatar long press that opens a test route.
 */
package com.netease.bae.profile.profileindex.vh

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.MineProfileHeaderBinding
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.profile.visitor.ProfileVisitorsActivity
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ImageUrlUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import com.sankuai.waimai.router.core.UriRequest
import unnamed.BILog
import unnamed.ItemClickListener
import unnamed.R
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator

class MineProfileHeaderViewHolder(
    val binding: MineProfileHeaderBinding
) : TypeBindingViewHolder<MineProfileUiMeta, MineProfileHeaderBinding>(binding) {
    override fun render(
        meta: MineProfileUiMeta?,
        position: Int,
        callback: ItemClickListener<MineProfileUiMeta>?
    ) {
        super.render(meta, position, callback)
        // With a null meta none of the profile bindings or the follow handler are set, but the
        // counter handler and the debug long press below still are.
        meta?.let {
            it.profileInfo?.let { profile ->
                // userName & userNo
                binding.profile = profile
                // Missing level data shows level 0.
                binding.userLevelView.setLevel(profile.userLevel?.level ?: 0)
                // Without userInfo the number is blank; otherwise it is formatted into the
                // profile_userno string.
                binding.userNo.text = if (profile.userInfo == null) {
                    ""
                } else {
                    itemView.resources.getString(
                        R.string.profile_userno,
                        profile.userInfo?.userNo.toString()
                    )
                }
                // Tapping the name copies the user number as plain text labeled UserNo, then shows
                // a copy-success toast.
                binding.nameClicker = View.OnClickListener {
                    (binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(
                            ClipData.newPlainText(
                                "UserNo",
                                profile.userInfo?.userNo.toString()
                            )
                        )
                    ToastHelper.showToast(R.string.message_copySuccess)
                }

                // avatar
                val imageUrl =
                    ImageUrlUtils.getAvatarImageUrl(profile.avatarImgUrl, dp(100), dp(100))
                ServiceLocator.getService(IImage::class.java)
                    .loadImage(binding.avatar, imageUrl)
                binding.avatarClicker = View.OnClickListener {
                    KRouter.route(
                        RouteRequest(
                            itemView.context,
                            RouteParamUtils.buildPathUri(listOf("profile/detail"))
                        ).apply {
                            // Uses the current session's user id and profile, not the row's
                            // profile info.
                            putExtra("userId", Session.userId)
                            putExtra("profile", Session.profile?.userBase)
                        }
                    )
                }
            }
            binding.followClicker = View.OnClickListener {
                KRouter.route(
                    UriRequest(
                        itemView.context,
                        WebUrlResolver.resolveMappedUrl("rn_profile")
                    )
                )
            }
            binding.relation = it.profileInfo?.userRelation
        }
        binding.chatClicker = View.OnClickListener {
            // The branch is picked by the clicked view's id; a view with any other id gives null
            // and the handler does nothing.
            val type = when {
                it.id == R.id.visitorsContainer -> {
                    itemView.context.startActivity(
                        Intent(
                            itemView.context,
                            ProfileVisitorsActivity::class.java
                        )
                    )
                    // Hides the visitors badge and logs the click, then returns before the
                    // contacts routing below.
                    binding.visitorsView.visibility = View.GONE
                    BILog.click().doLog {
                        setMspm("26.P24.S000.M000.K126.9474")
                    }
                    return@OnClickListener
                }
                it.id == R.id.friendsContainer -> "friend"
                it.id == R.id.followingContainer -> "follower"
                it.id == R.id.followersContainer -> {
                    // Hides the new-fans badge and logs the click before routing.
                    binding.newFansView.visibility = View.GONE
                    BILog.click().doLog {
                        setMspm("26.P24.S000.M000.K131.9466")
                    }
                    "fans"
                }
                else -> null
            }

            if (type == null) {
                return@OnClickListener
            }
            // The tab is appended after an ampersand, so the resolved url must already carry a
            // query; a followers click, for example, appends &tab=fans.
            WebUrlResolver.resolveMappedUrl("rn_contacts").let { url ->
                KRouter.route(UriRequest(context, "$url&tab=$type"))
            }
        }

        if (AppUtils.isAppDebug()) {
            binding.avatar.setOnLongClickListener {
                KRouter.route(
                    RouteRequest(itemView.context, RouteParamUtils.buildPathUri(listOf("test")))
                )
                // Returning false leaves the long press unconsumed.
                return@setOnLongClickListener false
            }
        }
    }
}
