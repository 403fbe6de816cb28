/*
 * Guard step that opens a voice-match bonus page once the bonus is enabled. prepare loads the
 * bonus only when MatchViewModel allows it and reports ready only for a successful, enabled
 * result; otherwise onPrepared is never called here. checkPermission routes to the mapped page
 * when the flag is set, clearing it so one enabling gives one route, and passes in every case.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.home.impl.match.meta.VoiceMatchBonus
import com.netease.bae.home.impl.match.vm.MatchViewModel

internal class VoiceMatchStep : FragmentGuard() {
    private var bonusEnabled: Boolean = false

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        val vm = ViewModelProvider(activity).get(MatchViewModel::class.java)
        if (vm.canShowBonus()) {
            val step = this
            // observe is tied to the activity lifecycle; each successful enabled emission calls
            // onPrepared again.
            vm.loadVoiceBonus().observe(activity) { el ->
                onVoiceBonus(step, handler, el)
            }
        }
    }

    private fun onVoiceBonus(step: VoiceMatchStep, handler: PreparedListener, el: Resource2<VoiceMatchBonus>) {
        if (el.isSuccess) {
            val bonus = el.data
            if (bonus != null && bonus.enable) {
                step.bonusEnabled = true
                handler.onPrepared()
            }
        }
    }

    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        if (bonusEnabled) {
            bonusEnabled = false
            KRouter.routeInternal(activity, WebUrlResolver.instance.resolveMappedUrl("st_voice_matchhalf"))
            handler.onResult(true)
        } else {
            handler.onResult(true)
        }
    }

    override fun cancel() {
    }

    override fun dispose() {
    }
}
