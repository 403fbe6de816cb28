package unnamed

import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.twitter.sdk.android.core.l

fun toMiddleProfile(twitterUser: l): MiddleThirdPartyProfile {
    return twitterUser.buildMiddleProfile()
}

private fun l.buildMiddleProfile(): MiddleThirdPartyProfile {
    // The third field is always empty, and b() is converted with toString().
    return MiddleThirdPartyProfile(
        b().toString(), c(), ""
    )
}
