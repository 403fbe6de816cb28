/*
 * Checks whether the user may start a match by running the MatchViewModel record helper's check on
 * the request and acting on the returned status code. intercept gets the activity-scoped
 * MatchViewModel and observes the check result once. PreCheckResultHandler maps each code to a
 * toast, dialog, route or real-person flow and then either continues the chain with next() or ends
 * it with stop(). When reportError is true, each stopping branch also calls onError(). A failed
 * load also stops the chain, while a null status or an unlisted code lets it continue.
 */
package com.netease.bae.home.impl.match.pre

import android.content.ContextWrapper
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.structure.StepChain
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.meta.MatchPreCheckInfo
import com.netease.bae.home.impl.match.ui.MatchCloseDialog
import com.netease.bae.home.impl.match.vm.MatchViewModel
import com.netease.bae.user.i.userauth.LivingBodyAuthChecker
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.AppStringResIds
import unnamed.BaseDataObserver
import unnamed.Interceptor2
import unnamed.LabelStyle
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.StreamState
import unnamed.StyledTextItem
import unnamed.TitleItem
import unnamed.RouterHelper

class UserAuthStep(val reportError: Boolean = false,) : Interceptor2<StreamState> {
    /**
     * Created lazily because only the 100017 branch uses it.
     */
    private val authManagerOf by lazy { LivingBodyAuthChecker() }

    override fun intercept(chain: Interceptor2.Chain<StreamState>, callback: Interceptor2.Callback2) {
        // Requires the chain to be a StepChain, otherwise the cast throws; if the activity is gone
        // the step returns without calling next() or stop().
        val activity = (chain as StepChain<*>).activity().get() as FragmentActivity? ?: return
        // Scoped to the activity, so the same MatchViewModel instance is shared with other users
        // of this activity.
        val viewModel = ViewModelProvider(activity)[MatchViewModel::class.java]
        // observeOnce is bound to the activity lifecycle, so the handler receives at most one
        // result.
        viewModel.getRecordHelper().check(chain.request()).observeOnce(activity,
            PreCheckResultHandler(
                callback,
                this,
                chain,
                chain.activity().get() as FragmentActivity? ?: ApplicationWrapper.getInstance(),
            )
        )
    }

    /**
     * The context falls back to the application instance when the activity reference has been
     * cleared.
     */
    private class PreCheckResultHandler(
        private val callback: Interceptor2.Callback2,
        private val step: UserAuthStep,
        private val chain: Interceptor2.Chain<StreamState>,
        context: ContextWrapper,
    ) : BaseDataObserver<StreamState, MatchPreCheckInfo>(context, false, 200L) {
        /**
         * Any load failure ends the chain.
         */
        override fun onFail(result: Resource<StreamState, MatchPreCheckInfo>?) {
            super.onFail(result)
            callback.stop()
            if (step.reportError) {
                callback.onError()
            }
        }

        override fun onSuccess(result: Resource<StreamState, MatchPreCheckInfo>?) {
            super.onSuccess(result)

            // A null result, data or status gives a null code, which falls through to the else
            // branch and continues the chain.
            val status = result?.data?.authStatus
            when (status?.code) {
                // 实人认证
                100017 -> {
                    // The chain is stopped even when the activity is gone and no real-person
                    // handling runs.
                    result.data?.let {
                        val realManStatus = it.realMan
                        chain.activity().get()?.let { activity ->
                            step.authManagerOf.handleRealmanStatus(realManStatus,
                                activity as FragmentActivity
                            )
                        }
                    }
                    callback.stop()
                    if (step.reportError) {
                        callback.onError()
                    }
                }
                // 显示提示
                10014 -> {
                    chain.activity().get()?.let {
                        RouterHelper.showDialogFragment(
                            it as FragmentActivity,
                            MatchCloseDialog::class.java
                        ) { matchCloseDialog ->
                            matchCloseDialog?.let { dialog -> dialog.text = status.message ?: "" }
                        }
                    }
                    callback.stop()
                    if (step.reportError) {
                        callback.onError()
                    }
                }
                // 提示并停止
                10013 -> {
                    ToastHelper.showToast(status.message)
                    callback.stop()
                    if (step.reportError) {
                        callback.onError()
                    }
                }
                10004 -> {
                    callback.stop()
                    if (step.reportError) {
                        callback.onError()
                    }
                }
                10003 -> {
                    // Only gender 1 is routed to the coins dialog and stopped; other values
                    // continue. For example, request type 2001 sends source "5", and any other
                    // type sends "4".
                    if (result.data?.gender == 1) {
                        chain.activity().get()?.let {
                            KRouter.route(
                                UriRequest(
                                    it as FragmentActivity,
                                    RouteParamUtils.buildPathUri(arrayListOf("dialog/coins/not/enough"))
                                ).apply {
                                    putExtra("source", if (chain.request().type == 2001) "5" else "4")
                                }
                            )
                        }

                        callback.stop()
                        if (step.reportError) {
                            callback.onError()
                        }
                        // Returning here keeps the branch from also calling next() below.
                        return
                    }
                    callback.next()
                }
                // 仅提示
                100016 -> {
                    // Only a notice is shown here; the chain then continues to the next step.
                    ToastHelper.showToast(status.message)
                    callback.next()
                }
                10007 -> {
                    // realMan 3 shows a notice with only a dismiss button; any other value shows a
                    // dialog whose positive button routes to person/auth.
                    val needRealMan = result.data?.realMan == 3
                    // With no activity this branch returns without calling next() or stop().
                    val activity = chain.activity().get() as FragmentActivity? ?: return
                    if (needRealMan) {
                        val tip =
                            if(chain.request().isLive) activity.getString(AppStringResIds.vchat_videoRealManAuthenticating) else activity.getString(AppStringResIds.vchat_audioRealManAuthenticating)
                        AlertDialogBuilder(activity)
                            .setTitle(TitleItem(textRes = AppStringResIds.common_warmTips))
                            .setContent(
                                StyledTextItem(tip, style = LabelStyle(size = 14f, gravity = Gravity.START))
                            )
                            .setNegativeButton(
                                    ActionTextItem(
                                    stringRes = AppStringResIds.common_iKnow,
                                )
                            )
                            .show()
                    } else{
                        val realTip = if(chain.request().isLive) activity.getString(AppStringResIds.vchat_videoNeedsRealMan) else activity.getString(AppStringResIds.vchat_audioNeedsRealMan)
                        AlertDialogBuilder(activity)
                            .setTitle(TitleItem(textRes = AppStringResIds.common_warmTips))
                            .setContent(StyledTextItem(realTip,
                                style = LabelStyle(size = 14f, gravity = Gravity.START)))
                            .setPositiveButton(
                                ActionTextItem(
                                    stringRes = AppStringResIds.common_verifyRealMan,
                                    onClick = {
                                        KRouter.route(
                                            UriRequest(
                                                activity,
                                                RouteParamUtils.buildPathUri(arrayListOf("person/auth"))
                                            )
                                        )
                                    })
                            )
                            .setNegativeButton(
                                ActionTextItem(
                                    stringRes = AppStringResIds.vchat_giveUpRewards,
                                )
                            )
                            .show()
                    }
                    if (step.reportError) {
                        callback.onError()
                    }
                    // The chain stops as soon as the dialog is shown, whichever button the user
                    // later taps.
                    callback.stop()
                }
                else -> {
                    callback.next()
                }
            }
        }
    }

}
