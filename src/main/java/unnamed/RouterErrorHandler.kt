/*
 * Router callback that ignores start and event notifications. Only for error code 404 does it show
 * a failure toast, and only when the request's context is an Activity that is not finishing.
 */
package unnamed

import android.app.Activity

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.heatup.R
import com.sankuai.waimai.router.core.UriRequest

class RouterErrorHandler : RouterCallback {
    override fun onStart(request: UriRequest) {
    }

    override fun onEvent(vararg args: Any?) {}
    override fun onError(request: UriRequest, resultCode: Int) {
        when (resultCode) {
            404 -> {
                // A context that is not an Activity ends handling silently, with no toast.
                val topActivity = request.context as? Activity ?: return
                if (topActivity.isFinishing || topActivity.isFinishing) {
                    return
                }
                val failedHint =
                    ApplicationWrapper.getInstance().getString(R.string.common_router_fail_tips)
                ToastHelper.showToast(failedHint)
            }
        }
    }
}
