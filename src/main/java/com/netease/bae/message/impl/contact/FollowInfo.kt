/*
 * Carries optional follow, mutual and remark-name values; null defaults keep unknown apart from
 * false.
 */
package com.netease.bae.message.impl.contact

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class FollowInfo(
        var followed: Boolean? = null,
        var mutual: Boolean? = null,
        var remarkName: String? = null
) : Serializable, INoProguard
