/*
 * Data model wrapping a single boolean result flag.
 */
package com.netease.bae.home.impl.match.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class VoiceConnectingMatchInfo(
    val result: Boolean
) : KAbsModel()
