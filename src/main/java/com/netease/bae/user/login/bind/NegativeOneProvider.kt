/*
 * Function object that returns -1 on every call, usable wherever a () -> Int is expected.
 */
package com.netease.bae.user.login.bind

internal object NegativeOneProvider : () -> Int {
    override fun invoke() = -1
}
