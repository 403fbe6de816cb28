/*
 * Lets the user choose which legacy account to bind. With no candidates it passes on an
 * FBOldBindRequest with needBind false. Otherwise it opens NewFBSelectOldUserDialogFragment on the
 * current activity with the user list, and turns the dialog's listener callback into an
 * FBOldBindRequest carrying the URS token.
 */
package com.netease.bae.user.page.heatupfb.tasks

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.netease.bae.user.page.heatupfb.FBUserInfo
import com.netease.bae.user.page.heatupfb.NewFBSelectOldUserDialogFragment
import com.netease.live.login.abroad.core.BaseLoginTask
import unnamed.ActivityProvider
import unnamed.CoroutineContextHolder
import unnamed.FBOldBindRequest
import unnamed.RequestCallback3
import unnamed.ServiceLocator
import unnamed.LoginErrorMessages
import unnamed.showDialog

@StabilityInferred(parameters = 0)
internal class SelectOldUserTask(private val scope: CoroutineContextHolder) :
    BaseLoginTask<FBUserInfo, FBOldBindRequest>(scope) {
    override fun runTask(param: FBUserInfo, innerCallback: RequestCallback3<FBOldBindRequest>) {
        // A null or empty users list skips the dialog, so no bind is requested.
        if (param.users.isNullOrEmpty()) {
            innerCallback.success(FBOldBindRequest(false, param.ursToken))
            return
        }

        val activity =
            ServiceLocator.instance.getService(ActivityProvider::class.java).nowActiveActivity
        // Without an active activity no dialog is shown and the bind is aborted.
        val dialog =
            activity?.showDialog(
                NewFBSelectOldUserDialogFragment::class.java,
                bundleOf("extra_list_user" to param.users)
            )
        // The dialog is also null when showDialog itself returns null, and that case reports the
        // same 30051.
        if (dialog == null) {
            innerCallback.log(
                30051,
                LoginErrorMessages.getFacebookErrorMessage(30051)
            )
            return
        }

        // resultCode 0 confirms the selection; 2 aborts the bind with error 30051
        (dialog as NewFBSelectOldUserDialogFragment?)?.userSelectedListener = { id, resultCode ->
            when (resultCode) {
                0 -> {
                    // Confirming with no id continues without a bind, while a non-null id produces
                    // needBind true with that id.
                    if (id == null) {
                        innerCallback.success(FBOldBindRequest(false, param.ursToken))
                    } else {
                        innerCallback.success(FBOldBindRequest(true, param.ursToken, id))
                    }
                }
                // A resultCode other than 0 or 2 leaves innerCallback uncalled.
                2 -> innerCallback.log(
                    30051,
                    LoginErrorMessages.getFacebookErrorMessage(30051)
                )
            }
        }
    }

    override fun getName(): String = "SelectOldUserTask"

}
