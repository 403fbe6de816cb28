package com.netease.play.gift

/**
 * The bits of a gift's giftFlag: whether it can be sent on and on (continuous), in batches, and
 * whether it plays an animation.
 */
object GiftFlag {
    const val CONTINUOUS = 1
    const val BATCH = 1 shl 1
    const val DYNAMIC = 1 shl 2

    @JvmStatic
    fun isContinuous(flag: Int): Boolean = flag and CONTINUOUS != 0

    @JvmStatic
    fun isBatch(flag: Int): Boolean = flag and BATCH != 0

    @JvmStatic
    fun isDynamic(flag: Int): Boolean = flag and DYNAMIC != 0
}
