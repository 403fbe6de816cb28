/*
 * Routes a request to a web cottage page for the user named by the targetUserId query parameter.
 * It first asks an activity-scoped view model whether that user is already unlocked. If not, it
 * loads the unlock state once and opens either the cottage page or its unlock page. Any other
 * outcome opens nothing.
 */
package com.netease.bae.message.impl.route

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.detail.cottage.CpCottageViewModel
import com.netease.bae.message.impl.detail.cottage.CpPendentInfoRequestMeta
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler
import unnamed.ProgressCallback

class CpHouseRouteHandler : UriHandler() {

    /**
     * Every request is accepted.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(
        request: UriRequest,
        callback: ProgressCallback,
    ) {
        // A FragmentActivity is needed both for the view model and as the observer owner; other
        // contexts drop the request.
        val activity = request.context as? FragmentActivity ?: return
        val targetUserId = request.uri.getQueryParameter("targetUserId")
        // A missing or empty id stops here; the toast appears only in debug builds.
        if (targetUserId.isNullOrEmpty()) {
            if(AppUtils.isAppDebug()){
                ToastHelper.showToast("targetUserId 为空")
            }
            return
        }
        val vm = ViewModelProvider(activity)
            .get(CpCottageViewModel::class.java)

        // Ids that are not numbers, such as "abc", stop here. The Long is turned back into a
        // string, so "007" is looked up as "7".
        val useId = targetUserId.toLongOrNull() ?: return
        if(vm.isUnlocked(useId.toString())){
            showCpHouse(activity)
            return
        }
        val unlockSource = vm.unlockStateSource.load(
            CpPendentInfoRequestMeta(useId.toString())
        )

        // A single delivery is requested and errors have no handler, so a failed load opens no
        // page.
        unlockSource.observeDefault(
            owner = activity,
            once = true,
            onError = null,
        ) { _: CpPendentInfoRequestMeta, data ->
            if (data.enable == true) {
                if (data.unlock == true) {
                    // 已解锁
                    showCpHouse(activity)
                } else {
                    // 未解锁
                    showCpHouseToUnlock(activity, targetUserId)
                }
            }
        }
    }

    private fun showCpHouse(
        activity: FragmentActivity,
    ) {
        val uri =
            Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_cphouse")).buildUpon().build()
       KRouter.routeInternal(activity,uri)
    }

    private fun showCpHouseToUnlock(
        activity: FragmentActivity,
        targetUserId: String,
    ) {
        // The unlock page gets the id exactly as it arrived in the request, not the normalised
        // number.
        val uri = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_cphouse_toUnlock")).buildUpon().appendQueryParameter("targetUserId", targetUserId).build()
        KRouter.routeInternal(activity,uri)
    }
}
