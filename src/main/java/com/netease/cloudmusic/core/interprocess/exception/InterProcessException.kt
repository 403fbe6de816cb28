package com.netease.cloudmusic.core.interprocess.exception

/**
 * A cross-process call that could not be made or that failed in the serving process.
 */
class InterProcessException(message: String?, cause: Throwable? = null) : Exception(message, cause)
