package com.netease.cloudmusic.network.retrofit.interceptor

import unnamed.PreCacheConfig

/**
 * 加密的明文参数；请求未携带PreCacheConfig时，通过该类缓存form方式的明文参数
 */
class EncryptParamsTag : PreCacheConfig<Any>()
