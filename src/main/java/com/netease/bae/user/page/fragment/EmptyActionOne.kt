/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package com.netease.bae.user.page.fragment

internal object EmptyActionOne : () -> Unit {

    override fun invoke() {
    }
}
