/*
 * Notification message created with code 90001 that carries one mutable `decorateType`, defaulting
 * to 0.
 */
package com.netease.bae.user.dress

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.live.im.message.NtfMessage

@StabilityInferred(parameters = 0)
class DressDownMessage : NtfMessage(90001) {

    var decorateType = 0
}
