package com.netease.bae.message.impl.detail.dialog

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogButtonConfig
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

/**
 * Router handler for the fill-info prompt. shouldHandle always returns true, so every request
 * routed here is handled.
 */
class FillInfoDialogHandler : UriHandler(){
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        // The dialog needs a FragmentActivity. Any other context passes the same uri string to
        // DialogWrapperActivity instead.
        if(context is FragmentActivity){
            DialogHelper.show(
                MultiActionDialogBuilder(context)
                    .setTitle(TitleItem(title = StringResources.message_fillInfo))
                    .setContent(StyledTextItem(content = StringResources.message_uploadAvatarContent))
                    .addButton(
                        DialogButtonConfig(coinInfo = "complete_info".buildCoinInfoText(
                            StringResources.message_uploadProfile)
                        ) {
                            // The confirm button opens the page mapped under "rn_profile", using
                            // the dialog's activity as context.
                            KRouter.route(
                                UriRequest(
                                    context,
                                    WebUrlResolver.instance.resolveMappedUrl("rn_profile")
                                )
                            )
                        })
                    .addButton(
                        TextItem(text = StringResources.common_cancel)))
        }else{
            DialogWrapperActivity.start(context, request.uri.toString())
        }
        // Progress 200 is reported on both branches, even when display is handed to
        // DialogWrapperActivity.
        callback.onProgress(200)
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
