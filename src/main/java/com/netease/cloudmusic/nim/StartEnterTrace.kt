/*
 * Gives a fresh Throwable on each call, capturing the calling stack trace.
 */
package com.netease.cloudmusic.nim

object StartEnterTrace : () -> Throwable {

    override operator fun invoke(): Throwable = Throwable()

}
