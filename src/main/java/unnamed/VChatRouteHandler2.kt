/*
 * Accepts every request and opens VChatActivity unless the media mutex blocks it. The chat request
 * and incoming flag come from request fields or intent extras. Incoming calls are dropped while
 * party media works, and when a vchat start is refused only Order-source requests pass.
 */
package unnamed

import android.os.Bundle
import com.netease.appcommon.mediamutex.IMediaMutex
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

import meta.Request

/**
 * 处理VChat路由；媒体被占用时只放行Order来源的请求
 */
class VChatRouteHandler2 : UriHandler() {
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        // Callers hand the request on as a field or as an intent extra; either is read.
        val extras = request.getField(Bundle::class.java, UriRequest.FIELD_INTENT_EXTRA)
        val vChatRequest = request.getField(Request::class.java, "VCHAT_REQUEST") ?: extras?.get("VCHAT_REQUEST") as? Request
        val isIncome = request.getBooleanField("is_income", false) || extras?.getBoolean("is_income") == true
        val iMediaMutex = ServiceLocator.instance.getService(IMediaMutex::class.java)
        if (isIncome && iMediaMutex.isWorking("party")) {
            // Returns without calling the callback, so the request ends with no progress report.
            return
        }
        if (!iMediaMutex.canStart(
                MatchDescriptor(1, "vchat", "vchat")
            )
        ) {
            // Falls back to the chat already in VChatViewModel; if both are null, matchSource is
            // null and the request is dropped.
            val currentVChatRequest = vChatRequest ?: VChatViewModel.currentRequest
            if (currentVChatRequest?.matchSource != MatchMode.Order) {
                return
            }
        }
        // A null request skips startChat, yet the activity still launches.
        vChatRequest?.let { VChatViewModel.startChat(it) }
        VChatActivity.launch(context, vChatRequest)
        callback.onProgress(200)
    }
}
