/*
 * Shows a one-off match dialog for a user who has just registered, pairing them with a matched
 * user supplied by FemaleMatchViewModel. prepare finishes at once. checkPermission reads the
 * registering user from the launching intent, then observes the view model's data source with the
 * activity as lifecycle owner. Data with a non-empty user ID leads to showMatchDialog, while a
 * missing intent extra, an empty user ID or an error leads straight to completeTask. Inside the
 * dialog, both the message button and the icon button dismiss it and complete the task.
 */
package com.netease.bae.main.dialogtask

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.female.FemaleMatchViewModel
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.utils.dp
import com.netease.heatup.R
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.AppLogger
import unnamed.AvatarHeaderView
import unnamed.DialogBuilder
import unnamed.FragmentGuard
import unnamed.PopupConfig
import unnamed.Resource2
import unnamed.ResourceObserver
import unnamed.RouteParamUtils
import unnamed.UserNameRow

@StabilityInferred(parameters = 0)
class FemaleMatchDialogTask : FragmentGuard() {

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        AppLogger.log(TAG, "ready to show activity $activity")
        handler.onPrepared()
    }

    override fun checkPermission(
        activity: FragmentActivity,
        handler: ResultCallback
    ) {
        AppLogger.log(TAG, "ready to show activity $activity")
        // A missing extra, or one that is not a UserBase, ends the task at once without touching
        // the view model.
        val registerUser = activity.intent.getSerializableExtra("EXTRA_REGISTER_USER") as? UserBase ?: run {
            completeTask(handler)
            return
        }
        // The view model is scoped to the activity, so this gets the same instance as any other
        // lookup from this activity; this method only observes it and does not start a load
        // itself.
        val vm = ViewModelProvider(activity)[FemaleMatchViewModel::class.java]
        vm.dataSource.observable().observe(activity, object : ResourceObserver<UserBase>(false) {
            override fun onData(param: Any?, data: UserBase) {
                AppLogger.log(TAG, "female success get data $data")
                // An empty userId is treated as no match: the task completes and no dialog is
                // shown.
                if (data.userId.isNotEmpty()) {
                    showMatchDialog(activity, handler, data, registerUser)
                } else {
                    completeTask(handler)
                }
            }

            // Errors still report true, so a failed lookup ends this task the same way as no
            // match.
            override fun onError(resource: Resource2<out UserBase>?) {
                super.onError(resource)
                completeTask(handler)
            }
        })
    }

    override fun cancel() {

    }

    override fun dispose() {

    }

    private fun showMatchDialog(
        activity: FragmentActivity,
        handler: ResultCallback,
        matchedUser: UserBase,
        registerUser: UserBase
    ) {
        AppLogger.log(TAG, "show female match dialog ")
        // Null avatar URLs become empty strings before reaching AvatarHeaderView, which takes the
        // matched user's avatar first and the registering user's second.
        val avatar = matchedUser.avatarImgUrl ?: ""
        val userAvatar = registerUser.avatarImgUrl ?: ""

        DialogBuilder(activity)
            .addCornerLayout(0, 0, topMargin = 160.dp())
            .addImage(R.drawable.new_female_bg, bottomLeft = 0f, bottomRight = 0f)
            .addLinearComponent(AvatarHeaderView(activity, 45.dp(), avatar, userAvatar))
            .addLinearComponent(UserNameRow(activity, 10.dp(), matchedUser))
            .addText(activity.getString(R.string.fate_femaleMatch), 0)
            .addContent(activity.getString(R.string.message_goToSee), 24.dp()) { fragment, _ ->
                KRouter.route(UriRequest(activity, RouteParamUtils.buildPathUri(listOf("message/detail"))).also {
                    // The chat screen is keyed by the matched user's imAccId rather than userId,
                    // and the whole UserBase travels along as user_base.
                    it.putExtra("sessionId", matchedUser.imAccId)
                    it.putExtra("user_base", matchedUser)
                })
                // Dismissal and completion happen before the click event is reported; the report
                // carries the matched user's userId as a user resource.
                fragment?.dismiss()
                completeTask(handler)

                ActionEvent.createClick().report {
                    mspm = "26.P13.S000.M19.K165.12624"
                    addResource(id = matchedUser.userId, type = "user")
                }
            }.addIconButton { fragment, _ ->
                fragment?.dismiss()
                // Closing through the icon button completes the task without navigating or
                // reporting anything.
                completeTask(handler)
            }.build(false, PopupConfig().apply {
                offsetY = 16.dp()
                dimOnShow = false
                shadowEnabled = false
                statusBarLight = false
            })
    }

    /**
     * Every path in this class reports true through here.
     */
    private fun completeTask(handler: ResultCallback) {
        handler.onResult(true)
    }

    companion object {
        private const val TAG = "FemaleMatchTask"
    }

}
