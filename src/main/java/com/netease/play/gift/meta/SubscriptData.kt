/*
 * Serializable value holding a subscript flag, title, numeric type and optional icon, all
 * defaulted.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class SubscriptData(
    val iconResource: IconResource? = null,
    val subscript: Boolean = false,
    val title: String = "",
    val type: Int = 0
) : Serializable, INoProguard
