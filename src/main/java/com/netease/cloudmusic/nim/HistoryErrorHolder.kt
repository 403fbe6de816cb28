/*
 * Wraps a history-pull exception as a function that returns it unchanged.
 */
package com.netease.cloudmusic.nim

class HistoryErrorHolder(private val exception: Throwable) : () -> Throwable {

    override operator fun invoke(): Throwable = exception

}
