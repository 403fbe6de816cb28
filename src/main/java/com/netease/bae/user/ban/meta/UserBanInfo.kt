/*
 * Holds the ban data that the server returns, with empty defaults.
 */
package com.netease.bae.user.ban.meta

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserBanInfo {
    var expiredDuration: Long = 0
    var reason = ""
}
