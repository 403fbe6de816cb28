/*
 * Supplies a new Throwable with no message on each invoke.
 */
package com.netease.bae.message.impl.vchat.vm

import unnamed.ValueProvider

object ThrowableFactory : ValueProvider<Throwable> {
    override fun invoke(): Throwable {
        return Throwable()
    }
}
