/*
 * Data class that pairs a token string with a name and implements INoProguard.
 */
package com.netease.live.login.abroad.sns

import com.netease.cloudmusic.INoProguard

data class OauthToken2(
    val token: String,
    val name: String,
) : INoProguard
