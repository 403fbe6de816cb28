/*
 * Routes a URI request to a dialog that asks the user to fill in profile info. The dialog has a
 * confirm button that opens the web page mapped to "rn_profile" and a plain cancel item.
 * handleInternal builds the dialog directly only when the request's context is a FragmentActivity;
 * otherwise it passes the request URI to DialogWrapperActivity. Either way it then reports 200 to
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

class FillInfoDialogHandler : UriHandler(){
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        // The dialog is built here only for a FragmentActivity context.
        if(context is FragmentActivity){
            DialogHelper.show(
                MultiActionDialogBuilder(context)
                    .setTitle(TitleItem(textRes = StringResources.message_fillInfo))
                    .setContent(StyledTextItem(textRes = StringResources.message_uploadAvatarContent))
                    .addButton(
                        ActionButton(content = buildCoinInfoText("complete_info",
                            StringResources.message_uploadProfile)
                        ) {
                            // Runs only when the confirm button is tapped, and it routes with the
                            // FragmentActivity captured above.
                            KRouter.route(
                                UriRequest(
                                    context,
                                    WebUrlResolver.instance.resolveMappedUrl("rn_profile")
                                )
                            )
                        })
                    .addButton(
                        TextItem(res = StringResources.common_cancel)))
        }else{
            // For any other context, the request's URI string goes to DialogWrapperActivity.start
            // instead.
            DialogWrapperActivity.start(context, request.uri.toString())
        }
        callback.onProgress(200)
    }

    /**
     * Always true, so this handler itself turns no request away.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
