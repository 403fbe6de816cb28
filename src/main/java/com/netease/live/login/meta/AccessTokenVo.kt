package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.KAbsModel

/**
 * Token fields are all nullable and default to null, so an instance can be built from any subset
 * of them.
 */
data class AccessTokenVo(
        val openId: String? = null,
        val unionId: String? = null,
        val accessToken: String? = null,
        val refreshToken: String? = null,
        val expireIn: String? = null,
        val scope: String? = null
): KAbsModel()
