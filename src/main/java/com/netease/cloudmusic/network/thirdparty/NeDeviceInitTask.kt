/*
 * Runs the NEDevice SDK initialization as a single shared no-argument function object, and sets
 * the YdidInitializer.initStarted flag only when init returns 200.
 */
package com.netease.cloudmusic.network.thirdparty

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.mobsec.xs.NEDevice

internal class NeDeviceInitTask private constructor() : () -> Unit {
    override fun invoke() {
        // 行为: NEDevice.init成功后标记初始化开始
        val result = NEDevice.get().init(ApplicationWrapper.getInstance())
        if (result == 200) {
            // Once this flag is set, every later YdidInitializer.init call returns early.
            YdidInitializer.initStarted.set(true)
        }
    }

    companion object {
        val instance = NeDeviceInitTask()
    }
}
