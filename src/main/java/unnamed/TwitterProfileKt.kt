/*
 * Converts a Twitter session into a third-party login profile from its numeric user id as a
 * string, its user name and an empty third field.
 */
package unnamed

import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.twitter.sdk.android.core.TwitterSession

fun toMiddleProfile(twitterUser: TwitterSession): MiddleThirdPartyProfile {
    return twitterUser.buildMiddleProfile()
}

private fun TwitterSession.buildMiddleProfile(): MiddleThirdPartyProfile {
    return MiddleThirdPartyProfile(
        userId.toString(), userName, ""
    )
}
