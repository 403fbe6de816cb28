/*
 * Router handler that only logs: recharge page visits and certain recharge targets are recorded,
 * then the request completes.
 */
package unnamed

import com.sankuai.waimai.router.core.UriRequest

class RechargeRouteHandler : UriRouteHandler {

    override fun handle(request: UriRequest, callback: ProgressCallback) {
        val uri = request.uri
        
        val pageName = uri.getQueryParameter("pageName")
        if (pageName == "recharge" || pageName == "rechargehalf") {
            // A missing source falls back to the page name.
            val source = uri.getQueryParameter("source") ?: pageName
            EventLogger.logPayment(pageName, "click", source)
        }
        
        val target = uri.getQueryParameter("_target_")
        if (target != null) {
            when (target) {
                "vipRecharge", "rechargeFullScreen", "rechargeHalf" -> {
                    EventLogger.logPageOpen(target, "click")
                }
            }
        }
        
        // Completion runs for every URI, including ones that logged nothing.
        callback.onComplete()
    }
}
