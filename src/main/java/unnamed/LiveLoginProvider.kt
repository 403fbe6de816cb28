/*
 * Creates a new LiveLogin on each call and returns it as ILiveLogin.
 */
package unnamed

import com.netease.live.login.impl.LiveLogin
import com.netease.live.login.interfaces.ILiveLogin

object LiveLoginProvider {
    @JvmStatic
    fun createLiveLogin(): ILiveLogin = LiveLogin()
}
