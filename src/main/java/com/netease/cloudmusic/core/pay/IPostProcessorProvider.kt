package com.netease.cloudmusic.core.pay

import com.netease.cloudmusic.INoProguard

import unnamed.PostPayProcessor

/**
 * 后支付钩子提供者
 */
interface IPostProcessorProvider : INoProguard {

    /**
     * 获取后支付钩子
     */
    fun of(): PostPayProcessor

}
