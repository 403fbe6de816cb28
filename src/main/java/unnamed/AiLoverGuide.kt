/*
 * Gates a flow on the AI result published by AiLoverRepository. checkPermission observes that
 * value with the activity as lifecycle owner and passes each emission to handleAiResult. When the
 * AI switch is on and the current user has not yet seen the page, it opens a mapped web page,
 * clears a per-user flag and gives no answer. In every other case it answers granted, and the
 * observer then removes itself. prepare reports ready at once, and cancel and dispose do nothing.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.session2.AiResult
import com.netease.bae.user.i.Session
import androidx.lifecycle.Observer

class AiLoverGuide: FragmentGuard() {

    override fun getPriority() = 2

    /**
     * Runs on every value emitted while the activity is alive until the guard has answered, then
     * stops observing, so onResult is called at most once.
     */
    override fun checkPermission(activity: FragmentActivity, handler: ResultCallback) {
        val aiLoverRepository = AiLoverRepository.instance
        val observer = object : Observer<AiResult?> {
            override fun onChanged(value: AiResult?) {
                // Captured because inside the nested ResultCallback `this` refers to that
                // callback, not to the observer that must be removed.
                val self = this
                handleAiResult(activity, object : ResultCallback {
                    override fun onResult(granted: Boolean) {
                        aiLoverRepository.aiResult.removeObserver(self)
                        handler.onResult(granted)
                    }
                }, value)
            }
        }
        aiLoverRepository.aiResult.observe(activity, observer)
    }

    private fun handleAiResult(
        activity: FragmentActivity,
        handler: ResultCallback, it: AiResult?
    ) {
        // A null value, or a switch that is false or null, skips the page and falls through to
        // granted.
        if (it?.aiMateSwitch == true) {
            val key = "first_ai_${Session.getUserId()}"
            // The key holds the user id, so each account sees the page once; with no stored value
            // the default true counts as a first visit.
            val firstAi = PreferenceProvider.instance.getValue(key, true)
            if (firstAi) {
                val uri = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("st_ai_lover"))
                    .buildUpon()
                    .build()
                KRouter.routeInternal(activity, uri)
                PreferenceProvider.instance.putValue(key, false)
                // Returns without calling handler, so the observer stays registered; the guard
                // answers only on a later emission, when the cleared flag leads to granted.
                return
            }
        }
        handler.onResult(true)
    }

    override fun prepare(activity: FragmentActivity, handler: PreparedListener) {
        handler.onPrepared()
    }

    override fun cancel() {
    }

    override fun dispose() {
    }
}
