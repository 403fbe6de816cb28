package com.netease.cloudmusic.core.interprocess.utils

import com.netease.cloudmusic.core.interprocess.exception.InterProcessException

/**
 * The answer of an async cross-process call: its result, or the exception when it failed.
 */
class RpcRspWrapper<T>(val data: T?, val exception: InterProcessException?) {
    val isSuccess: Boolean
        get() = exception == null
}
