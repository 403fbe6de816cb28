/*
 * Holds one required boolean, loginUserAccess, which is read and written through its generated
 * Moshi adapter.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPrivilegeLevel(val loginUserAccess: @JvmSuppressWildcards Boolean) : KAbsModel()
