/*
 * Declares the loading contract for typed messages. Three load variants take a refresh flag and
 * return a page, while get and getRaw fetch a given number of messages relative to an optional
 * anchor message.
 */
package com.netease.live.im.loader

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.im.AbsMessage
import com.netease.nimlib.sdk.msg.model.IMMessage
import unnamed.PagedResponse

/**
 * 基础的消息引擎获取
 */
interface ILoader<T : AbsMessage> : INoProguard {
    /**
     * 获取消息
     */
    fun loadRemote(refresh: Boolean): PagedResponse<T>

    /**
     * 获取消息
     */
    fun loadLocalAndRemote(refresh: Boolean): PagedResponse<T>

    /**
     * 获取消息
     */
    fun load(refresh: Boolean): PagedResponse<T>

    /**
     * 获取消息，但不回调
     */
    fun get(num: Int, anchor: IMMessage? = null): PagedResponse<T>

    fun getRaw(num: Int, anchor: IMMessage?): PagedResponse<IMMessage>
}
