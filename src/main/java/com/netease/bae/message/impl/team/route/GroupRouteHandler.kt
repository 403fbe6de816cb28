/*
 * Handles every routed URI by approving a group member. It reads userId from the query, gets
 * TeamAdminViewModel from the requesting activity, observes the approval result forever and shows
 * an agreed toast on each emission. Progress 200 is reported whether or not the context was an
 * activity.
 */
package com.netease.bae.message.impl.team.route

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.netease.bae.message.impl.team.vm.TeamAdminViewModel
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.utils.ToastHelper

import unnamed.ProgressCallback
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

import unnamed.Resource
import unnamed.StringResources3

class GroupRouteHandler : UriHandler() {
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        request.uri.getQueryParameter("groupId")
        // A missing userId becomes an empty string and is still passed to approveMember.
        val userId = request.uri.getQueryParameter("userId") ?: ""
        request.context?.let {
            // Only a FragmentActivity can own the ViewModel here; any other context skips the
            // approval.
            if (it is FragmentActivity) {
                val viewModel = ViewModelProvider(it).get(TeamAdminViewModel::class.java)
                val liveData = viewModel.approveMember(userId)
                // Observed forever, so the observer is not bound to the activity's lifecycle.
                liveData.observeForeverDefault(true, true, AgreedToastCallback)
            }
        }
        callback.onProgress(200)
    }

    /**
     * One shared object, so every emission shows the same toast whatever state the resource is in.
     */
    object AgreedToastCallback : (Resource<Map<String, Any>, Any>) -> Unit {
        override fun invoke(resource: Resource<Map<String, Any>, Any>) {
            showAgreedToast(resource)
        }

        private fun showAgreedToast(resource: Resource<Map<String, Any>, Any>) {
            ToastHelper.showToast(StringResources3.gossip_agreed)
        }

    }
}
