/*
 * Lets a pre-checked request continue only while the device reports a network connection.
 * Otherwise it stops the chain.
 */
package unnamed

import com.netease.cloudmusic.R as CommonR
import com.netease.cloudmusic.utils.DeviceInfoUtils
import com.netease.cloudmusic.utils.ToastHelper

class NetworkConnectivityInterceptor(
    private val noisy: Boolean = true,
) : Interceptor2<PreCheckedRequest> {
    override fun intercept(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        if (DeviceInfoUtils.isNetworkConnected()) {
            callback.proceed()
        } else {
            // With noisy set to false the request stops silently; by default a disconnection toast
            // is shown first.
            if (noisy) {
                ToastHelper
                    .showToast(CommonR.string.common_networkDisconnected)
            }
            callback.stop()
        }
    }
}
