package unnamed

import meta.Request

/**
 * Takes a new call request in VChatViewModel.startChat (dial, invite, ring for an incoming call,
 * or nothing for a match). A handler overrides intercept or onRequest; handle hands on to
 * intercept, which hands on to onRequest.
 */
interface RequestInterceptor {

    fun handle(request: Request) {
        intercept(request)
    }

    fun intercept(request: Request) {
        onRequest(request)
    }

    fun onRequest(request: Request) {
    }
}
