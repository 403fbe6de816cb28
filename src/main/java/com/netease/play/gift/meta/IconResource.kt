/*
 * Plain model of an icon resource whose fields are all nullable and default to null, so any of
 * them may be missing.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class IconResource(
    val buttom: Int? = null,
    val fileType: Int? = null,
    val id: String? = null,
    val md5: String? = null,
    val terminal: Int? = null,
    val url: String? = null,
) : AbsModel()
