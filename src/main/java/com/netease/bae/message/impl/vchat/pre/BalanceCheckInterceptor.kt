/*
 * Decides whether a pre-checked call may go ahead on the user's balance. A request with free time
 * passes at once. Otherwise it attaches a one-shot balance observer, then asks the balance service
 * to query. When a value arrives, it proceeds only if the charge fits and the auth code is not
 * 10003. If not, it opens the page mapped from "rn_rechargehalf", logs the event and stops the
 * chain.
 */
package com.netease.bae.message.impl.vchat.pre

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.balance.IBalanceService
import unnamed.EventLogger
import unnamed.Interceptor2
import unnamed.PreCheckedRequest
import unnamed.ServiceLocator

class BalanceCheckInterceptor : Interceptor2<PreCheckedRequest> {
    override fun intercept(
        chain: Interceptor2.Chain<PreCheckedRequest>,
        callback: Interceptor2.Callback2
    ) {
        // PreCheckCallback proceeds only when unlockInfo is set, so by this point it is non-null.
        val unlockInfo = chain.request().unlockInfo!!
        val charge = unlockInfo.charge
        // A missing auth status or code counts as 0, which never blocks the call.
        var auth = unlockInfo.callAuthStatus?.code ?: 0
        // Any positive free time skips the balance check entirely.
        if (unlockInfo.freeTime > 0) {
            callback.proceed()
            return
        }
        ServiceLocator.instance.getService(IBalanceService::class.java).apply {
            // The observer is attached before query() below, so a value posted by that query
            // reaches it.
            balance.observeOnce {
                // The balance is read again from the service, and a null balance counts as 0. For
                // example, a charge of 30 against a balance of 20 fails and leads to the recharge
                // branch.
                val b = ServiceLocator.instance.getService(IBalanceService::class.java).balance.value ?: 0L
                if (charge <= b && auth != 10003) {
                    callback.proceed()
                } else {
                    // The source tag sent to the page and to the log is "7" for request type 2000
                    // and "6" otherwise.
                    val source = if (chain.request().request.type == 2000) "7" else "6"
                    val activity = chain.activity().get() as FragmentActivity?
                    activity?.apply {
                        val url = WebUrlResolver.instance.resolveMappedUrl("rn_rechargehalf")
                        val data = Uri.parse(url).buildUpon()
                            .appendQueryParameter("source", source)
                            .build()
                        KRouter.routeInternal(this, data)
                        EventLogger.logEvent("not_enough_vchat_caller", "click", source)
                    }
                    // Stops even when the activity is gone and no page was opened.
                    callback.stop()
                }
            }
            query()
        }
    }
}
