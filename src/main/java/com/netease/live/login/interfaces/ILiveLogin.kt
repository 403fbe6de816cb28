/*
 * Merges the domestic and overseas login contracts into one interface, and adds SDK setup with a
 * generic config provider, a logger and a task callback.
 */
package com.netease.live.login.interfaces

import android.content.Context
import com.netease.cloudmusic.INoProguard
import unnamed.ConfigProvider
import unnamed.MessageLogger
import unnamed.TaskCallback

interface ILiveLogin : ILiveHomeLogin, ILiveAbroadLogin, INoProguard {

    /**
     * 初始化 [context] 依赖 Application，他意web等需要上下文；
     */
    fun <T> initSdk(context: Context, provider: ConfigProvider<T>)
    fun registerLog(logger: MessageLogger)
    fun registerTaskCallback(callback: TaskCallback)
}
