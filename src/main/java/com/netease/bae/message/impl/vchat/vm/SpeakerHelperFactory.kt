/*
 * Supplies a new CallNotifier on every invoke, with no instance kept between calls.
 */
package com.netease.bae.message.impl.vchat.vm

import unnamed.CallNotifier
import unnamed.ValueProvider

internal object SpeakerHelperFactory : ValueProvider<CallNotifier> {

    override fun invoke(): CallNotifier {
        return CallNotifier()
    }
}
