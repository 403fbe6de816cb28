/*
 * Effect payloads expose a target id and a timestamp and by default order by timestamp ascending,
 * so a sorted list runs oldest first and equal timestamps compare as equal.
 */
package com.netease.live.im.effect

import com.netease.cloudmusic.INoProguard

interface EffectContent : Comparable<EffectContent>, INoProguard {
    fun targetId(): String
    fun timestamp(): Long

    override fun compareTo(other: EffectContent): Int {
        return when {
            timestamp() > other.timestamp() -> {
                1
            }
            timestamp() == other.timestamp() -> {
                0
            }
            else -> {
                -1
            }
        }
    }
}
