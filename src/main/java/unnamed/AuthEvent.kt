package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.user.i.meta.OtherLoginData

/**
 * Events of the other-login-method guide.
 */
sealed class AuthEvent : BaseEvent {

    /** The account's other login methods arrived (null when unknown). */
    class FetchInfoEvent(val data: OtherLoginData?) : AuthEvent()

    /** The user picked a login method; [accountType] 11 Facebook, 12 Google, 116 Snapchat. */
    class LoginEvent(val activity: FragmentActivity, val accountType: Int) : AuthEvent()
}
