/*
 * URS token task for Snapchat sign-in. It passes "Snapchat" to the shared base, starts login
 * through the URS API's Snapchat call on the given activity, and reports error code 32054.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import com.netease.live.login.abroad.common.SnsUrsTokenTask
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.INELoginAPI

class SnapchatTokenTask(scope: CoroutineContextHolder, config: UrsInitConfig) :
    SnsUrsTokenTask(scope, config, "Snapchat") {

    override fun getName(): String = "SnapchatUrsTokenTask"

    override fun startUrsLogin(ursLoginApi: INELoginAPI, param: FragmentActivity) {
        ursLoginApi.ursSignInWithSnapchat(param)
    }

    override fun getErrorCode(): Int = 32054
}
