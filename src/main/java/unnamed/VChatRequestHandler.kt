/*
 * Request interceptor holding a VChatViewModel; its onRequest does nothing with the request.
 */
package unnamed

import com.netease.bae.message.impl.vchat.vm.VChatViewModel

import meta.Request

class VChatRequestHandler(
    private val viewModel: VChatViewModel
) : RequestInterceptor {
    override fun onRequest(request: Request) {
    }

}
