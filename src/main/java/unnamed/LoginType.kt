/*
 * Lists login methods, code requests, profile setup, and the bind and unbind actions for each
 * sign-in provider, with constant names kept in their mixed casing.
 */
package unnamed

enum class LoginType {
    facebookLogin,
    phoneLogin,
    smsCodeRequire,
    facebookBindAccount,
    facebookUnbindAccount,
    googleBindAccount,
    googleUnbindAccount,
    SnsLoginBindPhone,
    SnsInitedLoginBindPhone,
    profileInit,
    anonymousLogin,
    googleLogin,
    twitterLogin,
    twitterBindAccount,
    twitterUnbindAccount,
    quickLogin,
    mailVerifyCodeRequire,
    mailLogin,
    snsBindMail,
    snapchat,
    snapchatBindAccount,
    snapchatUnBindAccount
}
