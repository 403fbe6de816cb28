package com.netease.cloudmusic.nim.monitor

import unnamed.NimLogger

/**
 * Follows a NIM login through its steps (1xx token request, 2xx SDK login, 999 aborted) into the
 * NIM log.
 */
object NimLoginMonitor {

    class Record {
        var step = 0
        var retryCount = 0
        var code = 0
        var message = ""
        var error: Throwable? = null
    }

    fun report(record: Record) {
        val error = record.error
        NimLogger.log(
            "loginMonitor, step = ${record.step}, retry = ${record.retryCount}, code = ${record.code}, message = ${record.message}",
            if (error != null) ({ error }) else null
        )
    }
}
