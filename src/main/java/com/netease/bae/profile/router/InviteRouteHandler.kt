/*
 * Accepts every routed URI. When the request context is a FragmentActivity, it gets that
 * activity's InviteViewModel. It attaches a success-toast observer once per activity, then starts
 * the invite with the userId query parameter. Other contexts only receive the progress call.
 */
package com.netease.bae.profile.router

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import java.util.WeakHashMap
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ProgressCallback
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.StringResourceIds3

class InviteRouteHandler : UriHandler() {
    companion object {
        /**
         * Weak keys let a destroyed activity be collected. An entry only marks that the activity
         * already has an observer.
         */
        private val observedActivities = WeakHashMap<FragmentActivity, Boolean>()
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        callback.onProgress(200)
        val context = request.context
        if (context is FragmentActivity) {
            val vm = ViewModelProvider(context).get(InviteViewModel::class.java)
            // put returns null only the first time for an activity. Repeat routes therefore add no
            // duplicate observers, which would show several toasts.
            if (observedActivities.put(context, true) == null) {
                vm.repository.observe2(context, InviteSuccessCallback())
            }
            // A missing userId is passed on as an empty string.
            vm.loadProfileUser(request.uri.getQueryParameter("userId") ?: "")
        }
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    class InviteSuccessCallback : ResultObserver2<String, Any>() {
        override fun onSuccess(resource: Resource<String, Any>?) {
            ToastHelper.showToast(StringResourceIds3.mineProfile_inviteSuccess)
        }
    }
}
