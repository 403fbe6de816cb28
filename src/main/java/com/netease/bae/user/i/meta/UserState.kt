/*
 * Holds two mutable boolean flags, each defaulting to false.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserState(var inBlacklist : Boolean = false,
                     var followTa : Boolean = false) : KAbsModel()
