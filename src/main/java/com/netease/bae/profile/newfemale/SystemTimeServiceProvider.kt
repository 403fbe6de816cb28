/*
 * Each call creates a new SystemTimeDataSource bound to the global coroutine scope; the task uses
 * it as a lazy initializer.
 */
package com.netease.bae.profile.newfemale

import com.netease.appcommon.systemtime.SystemTimeDataSource
import unnamed.GlobalCoroutineScope

object SystemTimeServiceProvider : () -> SystemTimeDataSource {
    override fun invoke(): SystemTimeDataSource {
        return SystemTimeDataSource(GlobalCoroutineScope.instance)
    }
}
