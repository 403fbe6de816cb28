/*
 * Boolean callback that ignores its argument and does nothing, shared as one instance.
 */
package com.netease.bae.user.login.bind

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
