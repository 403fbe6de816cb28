package com.netease.bae.message.impl.vchat.beauty.filter

/**
 * One row of the video filter list: a resource, the no-filter row or a split line.
 */
interface IVideoFilterViewMeta {
    var select: Boolean

    fun categoryId(): Long?

    fun resourceId(): Long?
}
