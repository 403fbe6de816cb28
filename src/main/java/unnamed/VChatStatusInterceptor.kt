package unnamed

import com.netease.bae.message.impl.vchat.vm.VChatViewModel

/**
 * Stops a new call while another one runs; the view model tells the user which kind is running.
 */
class VChatStatusInterceptor : Interceptor2<PreCheckedRequest> {

    override fun intercept(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        if (VChatViewModel.checkInChat()) {
            callback.stop()
        } else {
            callback.proceed()
        }
    }
}
