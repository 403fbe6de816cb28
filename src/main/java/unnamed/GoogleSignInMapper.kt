/*
 * Maps a Google account to a profile of id, display name and photo URL string, null when there is
 * no photo.
 */
package unnamed

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.netease.live.login.meta.MiddleThirdPartyProfile

fun GoogleSignInAccount.toThirdPartyProfile(): MiddleThirdPartyProfile {
    return MiddleThirdPartyProfile(
        id,
        displayName,
        photoUrl?.toString()
    )
}
