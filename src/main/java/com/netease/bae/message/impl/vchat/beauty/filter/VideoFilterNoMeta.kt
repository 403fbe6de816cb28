/*
 * List entry with both ids fixed at -1, plus a mutable selection flag and title.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

class VideoFilterNoMeta : IVideoFilterViewMeta {
    override var select: Boolean = false
    var title: String = ""

    override fun categoryId(): Long? {
        return -1L
    }

    override fun resourceId(): Long? {
        return -1L
    }

}
