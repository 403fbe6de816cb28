package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * The third-party account's own profile (id, name, avatar), handed to profile init after a
 * third-party login.
 */
data class MiddleThirdPartyProfile(
    val id: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null
) : AbsModel()
