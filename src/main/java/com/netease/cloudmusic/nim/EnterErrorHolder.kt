/*
 * Wraps a possibly null enter exception as a function that returns it.
 */
package com.netease.cloudmusic.nim

class EnterErrorHolder(private val exception: Throwable?) : () -> Throwable? {
    override operator fun invoke(): Throwable? = exception

}
