/*
 * Groups a thumbnail image, a preview image, an optional animation file and a nullable slot number
 * that defaults to 0.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class BaseResource(
    var thumbnailImg: CommonResource = CommonResource(),
    var previewImg: CommonResource = CommonResource(),
    var commonMaterialFile: AnimResource? = null,
    var displaySlot: Int? = 0
) : Serializable, INoProguard
