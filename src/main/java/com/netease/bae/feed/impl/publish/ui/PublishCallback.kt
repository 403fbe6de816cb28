/*
 * Observes the repository result of a direct, non-engine publish for FeedsPublishFragment, doing
 * for that path what PublishStateReceiver does for the engine path. An error dismisses the loading
 * dialog and, for code 10004, first routes to the ban page. Success posts a FeedPublishEvent
 * carrying the fragment's sourceType and the post result, dismisses the dialog, returns RESULT_OK
 * with operate_success set, and finishes the activity.
 */
package com.netease.bae.feed.impl.publish.ui

import android.app.Activity
import android.content.Intent
import com.netease.appcommon.dialog.LoadingDialogHelper
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.publish.meta.FeedsPublishRequest
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.sankuai.waimai.router.core.UriRequest
import unnamed.FeedPublishEvent
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.RouteParamUtils

class PublishCallback(private val fragment: FeedsPublishFragment) :
    ResultObserver2<FeedsPublishRequest, FeedsPostResult>() {
    override fun onError(resource: Resource<FeedsPublishRequest, FeedsPostResult>?) {
        super.onError(resource)
        // 10004: the user is banned
        if (resource?.code == 10004) {
            KRouter.route(
                UriRequest(
                    fragment.requireActivity(),
                    RouteParamUtils.buildPathUri(listOf("user/ban"))
                )
            )
        }
        // Dismissed for every error, whether or not the ban route was taken.
        LoadingDialogHelper.dismissDialog(fragment.requireActivity())
    }

    override fun onData(
        param: FeedsPublishRequest,
        data: FeedsPostResult
    ) {
        super.onData(param, data)
        fragment.eventCenter.giftObserver
            .post(
                FeedPublishEvent(
                    fragment.sourceType,
                    data
                )
            )
        LoadingDialogHelper.dismissDialog(fragment.requireActivity())
        fragment.activity?.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("operate_success", true)
        })
        fragment.activity?.finish()
    }
}
