/*
 * Shows one button at the bottom of a profile page that reports a click and then starts a video
 * chat with the shown person. It reads the activity-scoped PersonViewModel, so the owner has to be
 * a FragmentActivity. The report is sent on every click, but routing to the video chat page
 * happens only once the view model is expanded and holds a profile.
 */
package com.netease.bae.profile.person.plugins.bottom

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.NormalBtnLayoutBinding
import com.netease.bae.profile.person.meta.PersonBottomUI
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import meta.Request
import unnamed.ActionEvent
import unnamed.LayoutRes5
import unnamed.PersonViewModel
import unnamed.RouteParamUtils
import unnamed.ViewHost
import unnamed.getRefer

class GoddessBottomPlugin(locator: ViewHost, val owner: LifecycleOwner) :
    PluginBase<NormalBtnLayoutBinding, PersonBottomUI>(locator, owner) {

    private val viewModelLazy by lazy {
        ViewModelProvider(owner as FragmentActivity).get(PersonViewModel::class.java)
    }

    override fun getLayoutId(): Int = LayoutRes5.layout_bottom_goddess

    override fun bindMeta(meta: PersonBottomUI, refresh: Boolean) {
        super.bindMeta(meta, refresh)
        binding?.let {
            it.setClickListener(::onVideoChatClick)
        }
    }

    private fun onVideoChatClick(v: View) {
        ActionEvent.instance().report {
            mspm = "26.P26.S000.M000.K163.12631"

            // The click is always reported as not the user's own profile, and user is null when no
            // profile is loaded.
            val isMine = "n"
            appendBIResource(resourceId = isMine, resourceType = "ismine")

            val user = viewModelLazy.profile?.userId
            appendBIResource(resourceId = user, resourceType = "user")

            putExtra(
                "_referer",
                (owner as FragmentActivity).getRefer()
            )
        }

        // The video chat is only started once a profile is available
        if (!viewModelLazy.isExpanded || viewModelLazy.profile == null) {
            return
        }

        val activity = owner as FragmentActivity
        val req = UriRequest(activity, RouteParamUtils.buildPathUri(listOf("vchat/start")))
        val profile = viewModelLazy.profile!!
        // The request carries the loaded profile with fixed numeric arguments, and userType is set
        // to 1 before the request is put on the route.
        val vChatRequest = Request(2000, profile, 8, 0)
        vChatRequest.userType = 1
        req.putExtra("VCHAT_REQUEST", vChatRequest)
        KRouter.route(req)
    }
}
