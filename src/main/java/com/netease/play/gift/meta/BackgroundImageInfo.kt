/*
 * Serializable image background descriptor whose fields are all nullable and default to null.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class BackgroundImageInfo(
    var id: Long? = null,
    var md5: String? = null,
    var url: String? = null,
    var fileType: Int? = null,
    var terminal: Int? = null
): Serializable, INoProguard
