/*
 * Supplies a fresh FullPreDispatcher on every invoke, with no instance cached or shared between
 * calls.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.dispatcher.FullPreDispatcher
import unnamed.ValueProvider

internal object HangDispatcherFactory : ValueProvider<FullPreDispatcher> {

    override fun invoke(): FullPreDispatcher {
        return FullPreDispatcher()
    }
}
