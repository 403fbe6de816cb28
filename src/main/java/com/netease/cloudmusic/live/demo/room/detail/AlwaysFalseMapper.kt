/*
 * Returns false for every input, null included, so the result never depends on the data.
 */
package com.netease.cloudmusic.live.demo.room.detail

import androidx.arch.core.util.Function

/** Always false mapper. */
internal class AlwaysFalseMapper: Function<Any?, Any?> {

    override fun apply(input: Any?): Any {
        return false
    }
}
