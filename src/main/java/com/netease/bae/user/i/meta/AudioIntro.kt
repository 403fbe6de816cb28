/*
 * Moshi-serialized audio intro metadata; the generated adapter falls back to these defaults when
 * JSON omits a field.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioIntro(
    var audioIntroKey: String = "",
    var audioIntroUrl: String = "",
    var audioIntroDuration: Long = 0
) : KAbsModel()
