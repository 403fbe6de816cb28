/*
 * Routes a URI request to a dialog that asks for a profile photo. Its confirm button, labelled
 * from message_uploadNow with the "upload_profile_photo" key, opens the page mapped to
 * "rn_profile"; a cancel item sits beside it. A FragmentActivity context gets the dialog directly.
 * Any other context passes the request URI to DialogWrapperActivity. Both paths then report 200 to
 * the callback.
 */
package com.netease.bae.message.impl.detail.dialog

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.ActionButton
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import unnamed.MultiActionDialogBuilder
import unnamed.ProgressCallback
import unnamed.StringResources
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.TitleItem
import unnamed.buildCoinInfoText

class UploadPhotoDialogHandler : UriHandler(){
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        if(context is FragmentActivity){
            DialogHelper.show(MultiActionDialogBuilder(context)
                .setTitle(TitleItem(textRes = StringResources.message_fillInfo))
                .setContent(StyledTextItem(textRes = StringResources.message_uploadAvatarContent))
                .addButton(ActionButton(content = buildCoinInfoText("upload_profile_photo",
                    StringResources.message_uploadNow)
                ) {
                    // Deferred until the button is tapped; it uses the captured FragmentActivity
                    // as the route's context.
                    KRouter.route(
                        UriRequest(
                            context,
                            WebUrlResolver.instance.resolveMappedUrl("rn_profile")
                        )
                    )
                })
                .addButton(TextItem(res = StringResources.common_cancel)))
        }else{
            // The dialog is not built for a context that is not a FragmentActivity; the URI string
            // is handed on instead.
            DialogWrapperActivity.start(context, request.uri.toString())
        }
        callback.onProgress(200)
    }

    /**
     * Returns true for every request.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
