/*
 * Contract for starting, stopping, cancelling and releasing CountdownTimer2 tasks.
 */
package com.velvavex.cloudmusic.live.timer

import com.netease.cloudmusic.INoProguard
import unnamed.CountdownTimer2

interface ITimerManager : INoProguard {
    /**
     * 启动一个倒计时任务
     *
     * task - 启动的倒计时任务
     */
    fun startTask(task: CountdownTimer2)

    /**
     * 停止一个倒计时任务
     *
     * task - 停止的倒计时任务
     */
    fun stopTask(task: CountdownTimer2)

    /**
     * 取消一个倒计时任务
     *
     * task - 停止的倒计时任务
     */
    fun cancelTask(task: CountdownTimer2)


            /**
             * TimerCenterManager calls this with a new Throwable when a task is started during a
             * tick.
             */
            fun startTaskConcurrent(throwable: Throwable)

    /**
     * 销毁定时管理器
     */
    fun destroy()
}
