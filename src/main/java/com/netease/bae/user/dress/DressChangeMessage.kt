/*
 * Notification message created with code 11236 that carries one mutable `decorateType`, defaulting
 * to 0.
 */
package com.netease.bae.user.dress

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.live.im.message.NtfMessage

@StabilityInferred(parameters = 0)
class DressChangeMessage : NtfMessage(11236) {

    var decorateType = 0
}
