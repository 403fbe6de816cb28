/*
 * Supplies a new RingtoneController on every invoke, with no caching between calls.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.ring.RingtoneController
import unnamed.ValueProvider

val RingtoneControllerFactory = object : ValueProvider<RingtoneController>{

    override fun invoke(): RingtoneController {
        return RingtoneController()
    }
}
