/*
 * Draws the normal profile bottom bar and lets the user follow the shown person. bindMeta sets up
 * the buttons and attaches the follow handler to the right icon. A click reads the activity-scoped
 * PersonViewModel, reports ownership and user id, and logs an ad event. It then asks
 * ProfileRelationService to follow the user. On success it shows a toast, marks the profile as
 * followed and switches the bottom bar to the focused state.
 */
package com.netease.bae.profile.person.plugins.bottom

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.logger.IAdLogger
import com.netease.bae.profile.databinding.ProfileActionBarBinding
import com.netease.bae.profile.person.meta.PersonBottomUI
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.LayoutRes5
import unnamed.ProfileRelationService
import unnamed.PersonViewModel
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.StringResourceIds3
import unnamed.ViewHost
import unnamed.getRefer

class NormalBottomPlugin(locator: ViewHost, val owner: LifecycleOwner) :
    PluginBase<ProfileActionBarBinding, PersonBottomUI>(locator, owner) {

    override fun getLayoutId(): Int = LayoutRes5.layout_normal_person_bottom

    override fun bindMeta(meta: PersonBottomUI, refresh: Boolean) {
        super.bindMeta(meta, refresh)
        binding?.let {
            PersonBottomButtons().apply { bind(it.confirmButton, it.leftIcon) }

            it.rightIcon.setOnClickListener { v -> onFollowClick(v, it) }
        }
    }

    private fun onFollowClick(v: View, binding: ProfileActionBarBinding) {
        // Looked up on each click rather than kept in a field; the cast throws if the owner is not
        // a FragmentActivity.
        val viewModel = ViewModelProvider(owner as FragmentActivity).get(PersonViewModel::class.java)

        ActionEvent.instance().report(binding.rightIcon) {
            mspm = "26.P26.S000.M000.K62.4316"

            val isMine = if (viewModel.profile?.isCurrentUser() == true) "y" else "n"
            appendBIResource(resourceId = isMine, resourceType = "ismine")

            // A missing profile is reported with user id "0".
            val user = viewModel.profile?.userId ?: "0"
            appendBIResource(resourceId = user, resourceType = "user")

            putExtra(
                "_referer",
                (owner as Context).getRefer()
            )
        }

        val serviceLocator = ServiceLocator
        // Logged before the user id is checked, so it runs even when the follow is skipped.
        serviceLocator.getService(IAdLogger::class.java).firstDoing(32)

        val userId = viewModel.userId
        // An empty user id ends the click here: "" becomes null and the method returns without
        // calling the follow service.
        val uid = (if (userId.isNotEmpty()) userId else null) ?: return

        // If no relation service is registered, the click ends quietly after the report and the
        // log.
        val service = serviceLocator.getService(ProfileRelationService::class.java) ?: return
        // The request runs in the view model's scope, so it is tied to the view model's lifetime
        // rather than to this plugin's views.
        service.follow(viewModel.viewModelScope, owner, uid,
            object : ResultObserver2<String, Any>() {
                override fun onSuccess(resource: Resource<String, Any>?) {
                    super.onSuccess(resource)
                    ToastHelper.showToast(StringResourceIds3.common_followed)
                    // The cached follow flag is changed locally, so the profile shows the follow
                    // without reloading.
                    viewModel.profile?.userState?.followTa = true
                    viewModel.updateBottomType(PersonBottomPlugin.FocusStatus.Focused)
                }
            }, null)
    }
}
