/*
 * Supplies a new ShortPreDispatcher on each invoke, with nothing cached between calls.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.dispatcher.ShortPreDispatcher
import unnamed.ValueProvider

object RefuseDispatcherFactory : ValueProvider<ShortPreDispatcher> {

    override fun invoke(): ShortPreDispatcher {
        return ShortPreDispatcher()
    }
}
