/*
 * Data class holding two nullable image URL strings, both null by default.
 */
package com.netease.cloudmusic.imicconnect

import com.netease.cloudmusic.common.framework.AbsModel

data class Frame(
    val staticImgUrl: String? = null,
    val dynamicImgUrl: String? = null
) : AbsModel()
