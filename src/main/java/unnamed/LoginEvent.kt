package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * Events of the bind-intercept page (InterceptBindViewModel).
 */
sealed class LoginEvent : BaseEvent {
    /** Sets the page texts and loads the bind gifts of [giftsId]. */
    data class UpdateBaseInfoEvent(
        val title: String,
        val message: String,
        val canSkip: Boolean,
        val giftsId: String,
    ) : LoginEvent()

    /** Loads the user's accounts for the install's media source and region. */
    data class FetchBindInfoEvent(val mediaSource: String, val region: String) : LoginEvent()

    /** A bind failed because the account is bound elsewhere: looks up that user. */
    data class BindErrorEvent(val ursToken: String, val loginType: Int) : LoginEvent()

    /** Shows (or with null clears) the repeat-bind error. */
    data class UpdateBindErrorEvent(val bindError: BindError?) : LoginEvent()

    /** Starts binding a third-party account of [accountType] (11 Facebook, 12 Google, 116 Snapchat). */
    data class BindThirdEvent(val activity: FragmentActivity, val accountType: Int) : LoginEvent()
}
