/*
 * Describes one batch tier with its level, count, remark, show time and optional animation file.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class BatchInfo(
    var level: Int = 0,
    var num: Int = 0,
    var remark: String = "",
    var showTime: Long = 0L,
    var commonMaterialFile: AnimResource? = null
) : Serializable, INoProguard {

    /**
     * Asks the animation file, and gives false when none is set.
     */
    fun hasAnim(): Boolean = commonMaterialFile?.hasAnim() ?: false
}
