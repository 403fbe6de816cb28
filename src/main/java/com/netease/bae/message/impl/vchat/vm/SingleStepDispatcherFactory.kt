/*
 * Supplies a new SingleStepDispatcher on every invoke, with no caching between calls.
 */
package com.netease.bae.message.impl.vchat.vm

import com.netease.bae.message.impl.vchat.dispatcher.SingleStepDispatcher
import unnamed.ValueProvider

internal object SingleStepDispatcherFactory : ValueProvider<SingleStepDispatcher> {

    override fun invoke(): SingleStepDispatcher {
        return SingleStepDispatcher()
    }
}
