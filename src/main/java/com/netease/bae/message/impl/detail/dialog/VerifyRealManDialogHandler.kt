/*
 * Routes a URI request to a dialog that asks the user to verify they are a real person. The
 * confirm button, labelled from message_verifyNow with the "human_certification" key, opens the
 * page mapped to "rn_faceAuthBiopsy"; a cancel item closes the choice. The dialog is shown
 * directly only on a FragmentActivity. Any other context sends the request URI to
 * DialogWrapperActivity. The callback receives 200 after either branch.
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

class VerifyRealManDialogHandler : UriHandler(){
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        if(context is FragmentActivity){
            DialogHelper.show(
                MultiActionDialogBuilder(context)
                    .setTitle(TitleItem(textRes = StringResources.common_verifyRealMan))
                    .setContent(StyledTextItem(textRes = StringResources.message_verifyRealManContent))
                    .addButton(
                        ActionButton(content = buildCoinInfoText("human_certification",
                            StringResources.message_verifyNow)
                        ) {
                            // Only runs on tapping the confirm button, routing from the same
                            // FragmentActivity that hosts the dialog.
                            KRouter.route(
                                UriRequest(
                                    context,
                                    WebUrlResolver.instance.resolveMappedUrl("rn_faceAuthBiopsy")
                                )
                            )
                        })
                    .addButton(
                        TextItem(res = StringResources.common_cancel)))
        }else{
            // This path is taken for any context that is not a FragmentActivity.
            DialogWrapperActivity.start(context, request.uri.toString())
        }
        // Reached after both branches, so 200 is reported even when no dialog was built here.
        callback.onProgress(200)
    }

    /**
     * Never filters, since it always returns true.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
