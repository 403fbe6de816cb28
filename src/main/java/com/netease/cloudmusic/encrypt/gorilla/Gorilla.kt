/*
 * Holds an encryption config as a serializable data class (circle time, file content, version),
 * whose string form shows only the first ten characters of file.
 */
package com.netease.cloudmusic.encrypt.gorilla

import androidx.annotation.Keep

import java.io.Serializable

import kotlin.math.min

@Keep
data class Gorilla(
    val circleTime: Int,
    val file: String,
    val version: Int
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 7298098763876512356L
    }

    override fun toString(): String {
        return "Gorilla(circleTime=$circleTime, file='${file.substring(0, min(10, file.length))}', version=$version)"
    }
}
