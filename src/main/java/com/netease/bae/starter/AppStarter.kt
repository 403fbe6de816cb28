package com.netease.bae.starter

import com.netease.init.InitExecutor

/**
 * Gets the startup machinery of a process ready before its init tasks are registered: the worker
 * pool that runs the tasks off the main thread is made up front.
 */
object AppStarter {
    fun start() {
        InitExecutor.getExecutor()
    }
}
