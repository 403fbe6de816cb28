/*
 * Returns a new Throwable without message or cause per invoke.
 */
package com.netease.bae.message.impl.vchat.vm

import unnamed.ValueProvider

internal object ThrowableFactory2 : ValueProvider<Throwable> {

    override fun invoke(): Throwable = Throwable()
}
