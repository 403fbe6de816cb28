package unnamed

import com.netease.bae.user.i.meta.OtherLoginData

/**
 * Data class, so equality follows the wrapped OtherLoginData.
 */
data class OtherLoginMethodState(val loginData: OtherLoginData) : LoginMethodState
