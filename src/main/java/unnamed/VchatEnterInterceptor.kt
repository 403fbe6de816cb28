/*
 * Routes to vchat/enter with the checked request's inner request attached, then stops the chain.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest

class VchatEnterInterceptor : Interceptor2<PreCheckedRequest> {

    override fun intercept(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        // If the activity is gone, nothing is routed, but callback.stop() still runs, so the chain
        // ends either way.
        val act = chain.activity().get() as FragmentActivity?
        act?.let {
            UriRequest(act, RouteParamUtils.buildPathUri(listOf("vchat/enter"))).apply {
                putField("VCHAT_REQUEST", chain.request().request)
                KRouter.route(this)
            }
        }
        callback.stop()
    }

}
