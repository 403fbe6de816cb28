/*
 * Starts the server pre-check for a call. It takes the activity's PreCheckViewModel and asks its
 * preCheckSource to check the target user with the request's user type and source. The resulting
 * data is observed under the activity's lifecycle by a PreCheckCallback. That callback, not this
 * method, later proceeds or stops the chain.
 */
package com.netease.bae.message.impl.vchat.pre

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.bae.message.impl.vchat.vm.PreCheckViewModel
import com.netease.bae.user.i.userauth.LivingBodyAuthChecker
import com.netease.cloudmusic.core.framework.observeWithOwner
import unnamed.Interceptor2
import unnamed.PreCheckedRequest

class PreCallCheckInterceptor(private val simpleCheck: Boolean = false) :
    Interceptor2<PreCheckedRequest> {

    /**
     * Built on first use through UserAuthInitializer. PreCheckCallback reads it to run the
     * living-body check on error 100017.
     */
    internal val userAuth: LivingBodyAuthChecker by lazy(UserAuthInitializer.instance)

    override fun intercept(
        chain: Interceptor2.Chain<PreCheckedRequest>,
        callback: Interceptor2.Callback2
    ) {
        // With no activity, this returns without calling proceed or stop on the callback.
        val activity = chain.activity().get() as FragmentActivity? ?: return
        val viewModel = ViewModelProvider(activity).get(PreCheckViewModel::class.java)
        val precheck: PreCheckedRequest = chain.request()
        val request = precheck.request
        val source = viewModel.preCheckSource.preCheck(
            request.targetUid,
            simpleCheck,
            request.userType,
            request.source
        )
        source.observeWithOwner(
            activity,
            PreCheckCallback(activity, request, precheck, callback, chain, this)
        )
    }
}
