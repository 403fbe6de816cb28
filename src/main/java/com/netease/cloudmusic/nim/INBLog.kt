package com.netease.cloudmusic.nim

/**
 * A log that keeps the NIM login lines of release builds, looked up by NimLogger when registered.
 */
interface INBLog {

    fun log(log: String)
}
