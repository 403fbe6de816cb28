/*
 * Lets a pre-checked request continue only for a logged-in session. Otherwise it stops the chain
 * without any user feedback.
 */
package unnamed

import com.netease.bae.user.i.Session

class SessionLoginInterceptor : Interceptor2<PreCheckedRequest> {
    override fun intercept(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        if (Session.isLoggedIn()) {
            callback.proceed()
        } else {
            callback.stop()
        }
    }
}
