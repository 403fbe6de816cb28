/*
 * Data model with credit and worth strings and an enable flag.
 */
package com.netease.bae.home.impl.match.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class VoiceMatchBonus(
    val credit: String,
    val enable: Boolean,
    val worth: String
) : KAbsModel()
