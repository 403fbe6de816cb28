/*
 * Builds the loading, empty and error states for the home list tabs and adds two custom cases to
 * the base status holder. When the first tab is empty and location permission is missing, it shows
 * a city empty view with three avatars fed by the shared HomeViewModel's userList, plus a button
 * that requests location. On a BeautyFragment host with showRcmdTab true and a non-VIP profile,
 * the custom view is a short banner with gradient text that routes to the VIP recharge page. All
 * other states fall through to the base class.
 */
package com.netease.bae.home.impl.holder

import android.Manifest
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.permission.BaePermission
import com.netease.appcommon.ui.list.BaeStatusViewHolder
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.BeautyFragment
import com.netease.bae.home.impl.CityFragment
import com.netease.bae.home.impl.R
import com.netease.bae.home.impl.databinding.BeautyNoMoreStatusBinding
import com.netease.bae.home.impl.databinding.CityEmptyBinding
import com.netease.bae.home.impl.databinding.ListEmptyBinding
import com.netease.bae.home.impl.plugins.GuideHeaderPlugin
import com.netease.bae.home.impl.repo.HomeViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.cloudmusic.utils.DimensionUtils
import com.sankuai.waimai.router.core.UriRequest
import unnamed.DataEventType
import unnamed.EmptyViewStyle
import unnamed.GradientSpan
import unnamed.OnActionCallback
import unnamed.PermissionChecker2
import unnamed.isFirst

internal class HomeStatusHolder(
    private val host: Fragment,
    private val tabIndex: Int,
    retry: View.OnClickListener
) : BaeStatusViewHolder(host.requireContext(), retry, 4, true) {

    /**
     * The init block reads vm, so this delegate is resolved at construction even though it is
     * lazy.
     */
    private val viewModelDelegate = lazy {
        ViewModelProvider(host.requireActivity())[HomeViewModel::class.java]
    }

    private val vm by viewModelDelegate

    private val emptyBindingDelegate = lazy {
        // Inflated only on first use and reused afterwards; the empty flag reflects the profile at
        // that moment and is null when there is no profile.
        CityEmptyBinding.inflate(LayoutInflater.from(context), container, false).also {
            it.setEmptyFlag(Session.getProfile()?.isFemale)
        }
    }

    private val emptyBinding by emptyBindingDelegate

    /**
     * Stays null until the location-empty view is shown, so avatar updates before that are
     * ignored.
     */
    private var avatarViews: List<CommonSimpleDraweeView>? = null

    /**
     * Observes with host.viewLifecycleOwner, so the holder must be created while the host fragment
     * has a view, or Fragment throws; observation stops when that view is destroyed.
     */
    init {
        vm.userList.observe(host.viewLifecycleOwner, ::onAvatarsChanged)
    }

    /**
     * Only a CityFragment host reloads after the permission is granted; cancelling does nothing,
     * and other hosts do nothing on success either.
     */
    private fun onLocationClick() {
        BaePermission.requestPermission(
            host.requireActivity(),
            "LOCATIONS",
            object : OnActionCallback {
                override fun onSuccess() {
                    if (host is CityFragment) {
                        host.reloadList()
                    }
                }

                override fun onCancel() {
                }

            })
    }

    private fun onVipClick() {
        // route to vip page
        KRouter.route(
            UriRequest(
                itemView.context,
                Uri.parse(WebUrlResolver.instance.resolveMappedUrl("rn_vipRecharge"))
                    .buildUpon()
                    .appendQueryParameter("source", "1")
                    .build().toString()
            )
        )
    }

    private fun onAvatarsChanged(list: List<UserBase>?) {
        if (!avatarViews.isNullOrEmpty()) {
            GuideHeaderPlugin.updateAvatars(avatarViews, list)
        }
    }

    private fun hasLocationPermission(): Boolean {
        return PermissionChecker2.hasPermissions(
            ApplicationWrapper.getInstance(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun showState(newState: DataEventType, s: String?) {
        // Clearing first matters because emptyBinding.root is reused; adding a view that still has
        // a parent throws.
        container.removeAllViews()
        // Example: on a tab where isFirst(tabIndex) holds, an EMPTY state with location permission
        // missing shows the location view; the same state with permission granted goes to the base
        // class.
        if (isFirst(tabIndex) && newState == DataEventType.EMPTY && !hasLocationPermission()) {
            container.addView(emptyBinding.root)

            // Avatars are filled at once from the current list value; later changes arrive through
            // onAvatarsChanged.
            avatarViews = listOf(emptyBinding.imageFirst, emptyBinding.imageSecond, emptyBinding.imageThird)
            GuideHeaderPlugin.updateAvatars(avatarViews, vm.userList.value)

            emptyBinding.actionButton.setOnClickListener {
                onLocationClick()
            }
            return
        }
        super.showState(newState, s)
    }

    override fun createCustomView(
        style: EmptyViewStyle,
        customContent: String?,
        containerLp: ViewGroup.LayoutParams,
        lp: FrameLayout.LayoutParams
    ): View? {
        if (vm.showRcmdTab.value == true && host is BeautyFragment) {
            val profile = Session.getProfile()
            // A missing profile or a VIP profile gets the base view, so only known non-VIP users
            // see the banner.
            if (profile == null || profile.isVip) {
                return super.createCustomView(style, customContent, containerLp, lp)
            }
            // The banner is 84dp high, full width and pinned to the top, and the outer container
            // shrinks to wrap it instead of filling the list.
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = DimensionUtils.dpToPx(84f)
            lp.gravity = Gravity.TOP
            containerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT

            return BeautyNoMoreStatusBinding.inflate(LayoutInflater.from(context)).also {
                it.root.setOnClickListener {
                    onVipClick()
                }
                val text = SpannableStringBuilder(itemView.resources.getString(R.string.common_gotoVip))
                // The gradient spans the measured pixel width of the whole string in messageText's
                // paint, and the span covers index 0 to the text length.
                text.setSpan(
                    GradientSpan(
                        itemView.context.resources.getColor(R.color.nomore_start),
                        itemView.context.resources.getColor(R.color.nomore_end),
                        it.messageText.paint.measureText(text.toString())
                    ),
                    0,
                    text.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                it.messageText.text = text
            }.root


        } else {
            return super.createCustomView(style, customContent, containerLp, lp)
        }
    }

    /**
     * Inflated with attachToRoot false and returned, leaving the base class to add it to the
     * container.
     */
    override fun createContentView(container: LinearLayout, inflater: LayoutInflater): View {
        return ListEmptyBinding.inflate(inflater, container, false).root
    }

}
