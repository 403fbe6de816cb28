/*
 * Starts a voice or video match. It marks the match started on the activity's MatchViewModel,
 * routes to the mapped rn_voicevideomatch page with type 2001 for live requests or 1001 otherwise,
 * then stops the chain.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.structure.StepChain
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.vm.MatchViewModel

class VoiceVideoMatchInterceptor : Interceptor2<StreamState> {
    override fun intercept(chain: Interceptor2.Chain<StreamState>, callback: Interceptor2.Callback2) {
        // The chain must be a StepChain. If its activity is gone or is not a FragmentActivity,
        // this returns without touching the callback.
        val activity = (chain as StepChain<*>).activity().get() as? FragmentActivity ?: return

        ViewModelProvider(activity).get(MatchViewModel::class.java).onMatchStarted()

        val baseUrl = WebUrlResolver.resolveMappedUrl("rn_voicevideomatch")

        val finalUrl = Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter("type", if (chain.request().isLive) "2001" else "1001")
            .toString()

        (chain.activity().get() as? FragmentActivity)?.let {
            KRouter.routeInternal(it, finalUrl)
        }
        callback.stop()
    }
}
