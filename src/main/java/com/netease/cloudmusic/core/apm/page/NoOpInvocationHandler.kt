/*
 * InvocationHandler whose every proxied call runs the empty handle method and returns Unit, so a
 * proxy built on it does nothing.
 */
package com.netease.cloudmusic.core.apm.page

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

object NoOpInvocationHandler : InvocationHandler {

    fun handle(proxy: Any?, method: Method?, args: Array<out Any>?) {
    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) = handle(proxy, method, args)
}
