/*
 * Turns the publish engine's local broadcasts into UI on FeedsPublishFragment: ACTION_START shows
 * the loading dialog, and ACTION_REFRESH ends the publish according to the draft state. Success
 * posts a FeedPublishEvent, dismisses the dialog, returns RESULT_OK with operate_success set, and
 * finishes the activity. Failure dismisses the dialog and, for code 10004, routes to the ban page.
 * The fragment registers this receiver in onCreate for these two actions.
 */
package com.netease.bae.feed.impl.publish.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netease.appcommon.dialog.LoadingDialogHelper
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.publish.ui.engine.FeedsPublishManager
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.core.publish.base.data.PublishAction
import com.netease.cloudmusic.core.publish.base.data.PublishDraftState
import com.netease.cloudmusic.core.publish.base.data.PublishStateEntity
import com.sankuai.waimai.router.core.UriRequest
import unnamed.FeedPublishEvent
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.StringResourceIds

class PublishStateReceiver constructor(private val fragment: FeedsPublishFragment) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // Only intents that FeedsPublishManager.matchesBiz accepts are handled.
        if (!FeedsPublishManager.matchesBiz(intent)) {
            return
        }
        // Intents without a PublishStateEntity are dropped for both actions, even though
        // ACTION_START does not read the entity.
        val entity = intent.getSerializableExtra("tag_publish_state_entity") as? PublishStateEntity
            ?: return
        when (intent.action) {
            PublishAction.ACTION_START.value -> {
                LoadingDialogHelper.showDialog(fragment.requireActivity(), fragment.getString(StringResourceIds.feeds_publishing))
            }
            PublishAction.ACTION_REFRESH.value -> {
                when (entity.state) {
                    PublishDraftState.STATE_PUBLISH_SUCCESS -> {
                        // A success without a FeedsPostResult returns early, before the event is
                        // posted, the dialog is dismissed or the activity finishes.
                        val postResult =
                            intent.getSerializableExtra("tag_publish_result_entity") as? FeedsPostResult
                                ?: return
                        fragment.eventCenter.giftObserver.post(
                            FeedPublishEvent(fragment.sourceType, postResult)
                        )
                        LoadingDialogHelper.dismissDialog(fragment.requireActivity())
                        fragment.activity?.setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("operate_success", true)
                        })
                        fragment.activity?.finish()
                    }
                    PublishDraftState.STATE_PUBLISH_FAILURE -> {
                        // Failure details are read from extraInfo only when it is a Resource; any
                        // other value skips the ban check.
                        val errorInfo = entity.extraInfo as? Resource<*, *>
                        // 10004: the user is banned
                        if (errorInfo?.code == 10004) {
                            KRouter.route(
                                UriRequest(
                                    fragment.requireActivity(),
                                    RouteParamUtils.buildPathUri(listOf("user/ban"))
                                )
                            )
                        }
                        LoadingDialogHelper.dismissDialog(fragment.requireActivity())
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
