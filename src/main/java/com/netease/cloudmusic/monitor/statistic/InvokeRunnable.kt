/*
 * Adapts an Action<Unit> to Runnable so an ExecutorService can run it.
 */
package com.netease.cloudmusic.monitor.statistic

import unnamed.Action

internal class InvokeRunnable(private val block: Action<Unit>) : Runnable {

    override fun run() {
        block.invoke()
    }

}
