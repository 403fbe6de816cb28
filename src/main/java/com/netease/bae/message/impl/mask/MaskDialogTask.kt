/*
 * Guard step that may open an invite web page and holds the chain until that page reports its
 * dismissal. prepare reads MaskViewModel and stores a route key in routeUrl, and checkPermission
 * uses it, so prepare must run first. An empty key means nothing opens, and the result is reported
 * true at once.
 */
package com.netease.bae.message.impl.mask

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.extensions.observeOnce
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.DismissObserverProvider
import unnamed.FragmentGuard
import unnamed.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MaskDialogTask : FragmentGuard() {

    private var routeUrl = ""

    override fun prepare(activity: FragmentActivity, handler: FragmentGuard.PreparedListener) {
        // Reset on every prepare so a key from an earlier run cannot carry into this one.
        routeUrl = ""
        val vm = ViewModelProvider(activity).get(MaskViewModel::class.java)
        // When the invite is closed or the dialog was already shown, routeUrl stays empty and
        // checkPermission later reports true without routing.
        if (vm.isInviteClosed() || vm.isMaskDialogShown()) {
            handler.onPrepared()
            return
        }
        // Only the first emission counts; enable true sets the key, while false or null leaves it
        // empty.
        vm.floatingData.observeOnce(activity) {
            routeUrl = if (it.enable == true) {
                "h5_partyinvite"
            } else {
                ""
            }
            handler.onPrepared()
        }
        // If the observer set the key within 5000 ms, this fallback does nothing.
        activity.lifecycleScope.launch {
            delay(5000)
            if (routeUrl.length == 0)    //如果5s没有返回一直等待的话，超时不管异常继续进行
                handler.onPrepared()
        }
    }

    override fun getPriority(): Int {
        return -1
    }

    override fun cancel() {
    }

    override fun checkPermission(activity: FragmentActivity, handler: FragmentGuard.ResultCallback) {
        val mappedUrl = WebUrlResolver.instance.resolveMappedUrl(routeUrl)
        // An empty mapped URL, which includes an empty routeUrl, skips routing and passes straight
        // away.
        if (!TextUtils.isEmpty(mappedUrl)) {
            KRouter.routeInternal(activity, mappedUrl)
            // The result is deferred until a non-sticky dismiss event arrives whose data contains
            // the opened URL.
            ServiceLocator.instance.getService(IEventCenter::class.java)
                .of(DismissObserverProvider::class.java)
                .dismiss()
                .observeNoSticky(activity) { data ->
                    checkUrlAndNotify(mappedUrl, handler, data)
                }
            val vm = ViewModelProvider(activity).get(MaskViewModel::class.java)
            // Marks the dialog as shown so later prepare calls short-circuit.
            vm.setMaskDialogShown(true)
        } else {
            handler.onResult(true)
        }
    }

    private fun checkUrlAndNotify(url: String, handler: FragmentGuard.ResultCallback, data: String?) {
        // Null data or data without the URL is ignored and the handler keeps waiting; a URL string
        // "u" matches data "x?u&y" because this is a substring test.
        if (data == null) return
        if (data.contains(url)) {
            handler.onResult(true)
        }
    }

    override fun dispose() {
    }

}
