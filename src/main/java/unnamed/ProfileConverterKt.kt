/*
 * Converts a Facebook Profile into a MiddleThirdPartyProfile, passing its id, name and a 100 by
 * 100 picture URI as text.
 */
package unnamed

import com.facebook.Profile
import com.netease.live.login.meta.MiddleThirdPartyProfile

fun Profile.toMiddleThirdPartyProfile() = MiddleThirdPartyProfile(
  id,
  name,
  getProfilePictureUri(100, 100).toString()
)
