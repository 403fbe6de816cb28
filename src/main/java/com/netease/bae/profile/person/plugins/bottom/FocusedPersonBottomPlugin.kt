/*
 * Draws the bottom action bar of a person profile page and wires its follow icon and chat icon.
 * Its PrivacyRoomEntryViewModel is taken at activity scope, so the lifecycle owner passed in must
 * be a FragmentActivity. onBind gives that view model and the lifecycle owner to the data binding.
 * The follow click asks the view model to enter a privacy room and reports the room number and
 * user id. The chat click reports whether the profile belongs to the current user and then routes
 * to the message detail page.
 */
package com.netease.bae.profile.person.plugins.bottom

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.ProfilePersonActionBinding
import com.netease.bae.profile.person.meta.PersonBottomUI
import com.netease.bae.profile.person.vm.PrivacyRoomEntryViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.LayoutRes5
import unnamed.PersonViewModel
import unnamed.RouteParamUtils
import unnamed.ViewHost
import unnamed.XhwEntryPoint

class FocusedPersonBottomPlugin(locator: ViewHost, input: LifecycleOwner) :
    PluginBase<ProfilePersonActionBinding, PersonBottomUI>(locator, input) {

    /**
     * Created on first use. The cast throws ClassCastException if the owner is not a
     * FragmentActivity, and ViewModelProvider gives back the same instance for that activity each
     * time.
     */
    private val viewModel by lazy {
        ViewModelProvider(input as FragmentActivity).get(PrivacyRoomEntryViewModel::class.java)
    }

    override fun getLayoutId(): Int = LayoutRes5.layout_focused_person_bottom

    override fun onBind(binding: ProfilePersonActionBinding) {
        super.onBind(binding)
        binding.personViewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner()
    }

    override fun bindMeta(meta: PersonBottomUI, refresh: Boolean) {
        super.bindMeta(meta, refresh)
        // Nothing is wired while the binding is null, and each call sets the listeners again,
        // replacing the earlier ones.
        binding?.let {
            PersonBottomButtons().apply { bind(it.actionButton, it.avatarIcon) }

            it.actionIcon.setOnClickListener(::onFollowClick)
            it.badgeIcon.setOnClickListener { v -> onChatClick(it, v) }
        }
    }

    private fun onFollowClick(v: View) {
        viewModel.enterPrivacyRoom(XhwEntryPoint.Person_Detail_Follow)

        ActionEvent.instance().report {
            mspm = "26.P26.S000.M000.K787.24144"

            // Both BI values fall back to an empty string while the relation data has not loaded
            // yet.
            val liveRoomNo = viewModel.relationLiveData.value?.liveRoomNo ?: ""
            appendBIResource(resourceId = liveRoomNo, resourceType = "liveroomno")

            val userId = viewModel.relationLiveData.value?.userId ?: ""
            appendBIResource(resourceId = userId, resourceType = "user")
        }
    }

    private fun onChatClick(binding: ProfilePersonActionBinding, v: View) {
        // The chat action needs the view's context to be a FragmentActivity and a loaded user
        // base; without either, the click does nothing, not even the report.
        val profile = v.context as? FragmentActivity
            ?: return
        val provider = ViewModelProvider(profile)
        val vm = provider.get(PersonViewModel::class.java)
        val userBase = vm.profile?.userBase ?: return
        ActionEvent.instance().report(binding.badgeIcon) {
            mspm = "26.P26.S000.M000.K64.4320"
            val mine = if (userBase.isMe()) "y" else "n"
            appendBIResource(resourceId = mine, resourceType = "ismine")
        }

        // The route carries the user's IM account id as sessionId, asks for the gift panel to
        // open, and passes the whole user base along.
        val req = UriRequest(profile, RouteParamUtils.buildPathUri(listOf("message/detail")))
        req.putExtra("sessionId", userBase.imAccId)
        req.putExtra("openGiftPanel", true)
        req.putExtra("user_base", userBase)
        KRouter.route(req)
    }
}
