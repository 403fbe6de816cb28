/*
 * Pack entry keyed by id; its property is built once from the constructor's num, so later changes
 * to num do not update it.
 */
package com.netease.play.gift.meta

import com.netease.cloudmusic.INoProguard

open class PackInfoJson(val id: Long, var type: Int = 0, var num: Int = 0) : INoProguard {

    var packable: Packable? = null

    val clientType: Int
        get() = 1

    var property: Property = Property(num)

    open fun isKnown(): Boolean {
        // Only types 1 and 2 count as known; zero, negative and larger values return false.
        return type > 0 && type <= 2
    }

    fun <T : Packable> getData(): T? {
        return packable as T?
    }
}
