/*
 * Stops routing while VChatViewModel has a current request and redirects to vchat/enter; with no
 * current request it lets the chain continue.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.sankuai.waimai.router.core.UriRequest

class VChatEnterInterceptor : Interceptor2<PreCheckedRequest> {
    override fun handle(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        if (VChatViewModel.currentRequest != null) {
            // The activity is held weakly; if it is gone the redirect is skipped, but the chain
            // still stops.
            chain.activity().get()?.let {
                val uri = RouteParamUtils.buildPathUri(listOf("vchat/enter"))
                KRouter.route(UriRequest(it, uri))
            }
            callback.stop()
        } else {
            callback.proceed()
        }
    }
}
