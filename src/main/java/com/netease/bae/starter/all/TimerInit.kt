/*
 * Registers a factory for ITimerManager with ServiceFacade in each process not listed as excluded.
 * Each manager the factory builds is a TimerCenterManager whose errors go to ThrowHandler.
 * ThrowHandler logs the stack trace under "TimerLog" and also hands it to the crash handler
 * wrapped in a new Exception.
 */
package com.netease.bae.starter.all

import com.netease.cloudmusic.utils.NeteaseCrashHandlerUtils
import com.netease.init.InitTask
import com.velvavex.cloudmusic.live.timer.ITimerManager
import com.velvavex.cloudmusic.live.timer.TimerCenterManager
import unnamed.Logger
import unnamed.ServiceFacade
import unnamed.TabType

internal class TimerInit: InitTask(){
    override val name = "TimerInit"
    override fun excludedProcessTypes(): List<Int?>? = listOf(
        5,
        17,
        18
    )

    override fun init() {
        ServiceFacade.registerServiceProvider(ITimerManager::class.java){c-> createTimerManager(c) }
    }

    override fun processType(): TabType = TabType.ALL
    /**
     * ThrowHandler is a stateless singleton, so every manager built by the factory shares the same
     * handler.
     */
    private object ThrowHandler:(Throwable)->Unit{
        override fun invoke(throwable: Throwable) {
            Logger.log("TimerLog", throwable.stackTraceToString())
            NeteaseCrashHandlerUtils.handleException(Exception("倒计时组件异常:${throwable.stackTraceToString()}"))
        }
    }
    /**
     * The Class argument is never read, and each call builds a new TimerCenterManager.
     */
    private fun createTimerManager(c:Class<*>): ITimerManager {
        return TimerCenterManager().apply {
            throwHandler = ThrowHandler
        }
    }

}
