/*
 * Answers every proxied method call without doing anything; noOpDelegate builds its proxies on it.
 */
package com.netease.cloudmusic.core.activitytrimmer

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

@PublishedApi
internal object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
    }
}
