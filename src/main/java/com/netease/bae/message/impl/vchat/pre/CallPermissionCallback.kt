/*
 * Handles the result of the call permission request. On success it always lets the chain continue.
 * When the permissions were not held before the request, it also ends the current match, starts
 * the chat with the chain's request and recreates the activity if it is still alive. On cancel it
 * shows a refusal toast, hangs up and stops the chain.
 */
package com.netease.bae.message.impl.vchat.pre

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.utils.ToastHelper
import java.lang.ref.WeakReference
import unnamed.Interceptor2
import unnamed.OnActionCallback
import unnamed.PreCheckedRequest
import unnamed.StringResources3

class CallPermissionCallback(
        private val callback: Interceptor2.Callback2,
        private val granted: Boolean,
        private val interceptor: CallPermissionInterceptor,
        private val chain: Interceptor2.Chain<PreCheckedRequest>,
        private val activityRef: WeakReference<FragmentActivity>
) : OnActionCallback {
    override fun onSuccess() {
        callback.proceed()
        if (granted) {
            return
        }
        interceptor.viewModel.endMatch(false)
        interceptor.viewModel.startChat(chain.data().request)
        activityRef.get()?.recreate()
    }

    override fun onCancel() {
        ToastHelper.showToast(StringResources3.vchat_callRefuse)
        interceptor.viewModel.hangUpDefault()
        callback.stop()
    }
}
