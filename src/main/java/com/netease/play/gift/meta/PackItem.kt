/*
 * Serializable pack entry whose getData returns packable cast to whatever type the caller asks
 * for, with no type check.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard

import java.io.Serializable

data class PackItem(
    val id: Long, var type: Int = 0,
    var realType: Int = 0,
    var property: Property = Property(),
    var packable: Packable? = null,
) : Serializable, INoProguard {
    /**
     * Declared in the body, so extra is left out of equals, hashCode, copy and toString.
     */
    var extra: Any? = null

    fun <T : Packable> getData(): T {
        return packable as T
    }
}
