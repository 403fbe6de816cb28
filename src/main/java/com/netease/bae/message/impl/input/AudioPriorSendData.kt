/*
 * Response of the prior-voice-send request; @Keep keeps it from being stripped by shrinking.
 */
package com.netease.bae.message.impl.input

import androidx.annotation.Keep

@Keep
data class AudioPriorSendData(
    val prior:Boolean
)
