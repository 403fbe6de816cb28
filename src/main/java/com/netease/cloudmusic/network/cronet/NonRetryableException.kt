package com.netease.cloudmusic.network.cronet

import java.io.IOException

/** A Cronet failure that must not be retried over OkHttp: the interceptor rethrows it as is. */
class NonRetryableException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
