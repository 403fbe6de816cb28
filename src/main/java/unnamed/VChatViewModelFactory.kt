/*
 * Picks the RequestInterceptor for a request and view model. A matching request comes first.
 * Caller requests are then split by source and the current profile, and every other request gets
 * RemoteCancelHandler.
 */
package unnamed

import com.netease.bae.message.impl.vchat.vm.CallerDialHandler
import com.netease.bae.message.impl.vchat.vm.CallingInviteController
import com.netease.bae.message.impl.vchat.vm.RemoteCancelHandler
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import meta.Request

fun Request.createViewModel(vm: VChatViewModel): RequestInterceptor {
    return when {
        isMatch() -> VChatRequestHandler(vm)
        caller -> {
            // A null profile does not count as female, so it leads to CallerDialHandler unless
            // from is 7.
            if (from == 7 || Session.profile?.isFemale == true) { //来源为7或当前用户为女性
                CallingInviteController(vm)
            } else {
                CallerDialHandler(vm)
            }
        }
        else -> RemoteCancelHandler(vm)
    }
}
