package unnamed

import com.netease.bae.user.i.Session

/**
 * The entry of a call's checks: only a logged-in user may call, and never himself.
 */
class CallEntryInterceptor : Interceptor2<PreCheckedRequest> {

    override fun intercept(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        val target = chain.request().request.targetUid
        if (!Session.isLoggedIn() || target == Session.getUserId()) {
            callback.stop()
        } else {
            callback.proceed()
        }
    }
}
