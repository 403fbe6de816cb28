package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.vchat.pre.UserAuthInitializer

/**
 * Stops a call whose caller must first pass the real-person (living-body) check, auth code
 * 100017, and starts that check; any other code, or none, lets the call on.
 */
class CallAuthInterceptor : Interceptor2<PreCheckedRequest> {

    private val authChecker by lazy(UserAuthInitializer.instance)

    override fun intercept(chain: Interceptor2.Chain<PreCheckedRequest>, callback: Interceptor2.Callback2) {
        if (chain.request().unlockInfo?.callAuthStatus?.code == 100017) {
            (chain.activity().get() as FragmentActivity?)?.let { authChecker.checkLivingBody(it) }
            callback.stop()
            return
        }
        callback.proceed()
    }
}
