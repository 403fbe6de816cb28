/*
 * Supplier that always hands back the shared NoOpBooleanCallback instead of creating a new lambda.
 */
package com.netease.bae.user.login.bind

internal object NoOpBooleanCallbackProvider : () -> (Boolean) -> Unit {
    override fun invoke(): (Boolean) -> Unit = NoOpBooleanCallback
}
