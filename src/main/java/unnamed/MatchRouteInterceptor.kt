/*
 * Starts matching from a step chain. It marks the match started on the activity's MatchViewModel
 * and builds the mapped match page URL with a type and, when match info exists, its timing
 * parameters. It then routes there and stops the chain.
 */
package unnamed

import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.structure.StepChain
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.vm.MatchViewModel

class MatchRouteInterceptor : Interceptor2<StreamState> {
    override fun intercept(chain: Interceptor2.Chain<StreamState>, callback: Interceptor2.Callback2) {
        val activityRef = (chain as StepChain).activity()
        // If the activity has been collected, returns without calling the callback, so the chain
        // is neither stopped nor continued here.
        val activity = activityRef.get() ?: return
        val viewModel = ViewModelProvider(activity).get(MatchViewModel::class.java)
        viewModel.onMatchStarted()
        val matchInfo = viewModel.matchInfoValue.value
        val url = Uri.parse(WebUrlResolver.resolveMappedUrl("rn_voicevideomatch")).buildUpon()
            .appendQueryParameter("type", if (chain.request().isLive) "2001" else "1001")
        if (matchInfo != null) {
            url.appendQueryParameter("matchId", matchInfo.matchId.toString())
            url.appendQueryParameter("interval", matchInfo.interval.toString())
            // The remaining wait is clientWaitTime minus the time since startTime. For example, a
            // wait of 30000 that started 12000 ms ago gives 18000, and the result can go negative.
            url.appendQueryParameter(
                "clientWaitTime",
                (matchInfo.clientWaitTime - (SystemClock.elapsedRealtime() - matchInfo.startTime)).toString()
            )
        }
        chain.activity().get()?.let {
            KRouter.routeInternal(it, url.build().toString())
        }
        callback.stop()
    }
}
