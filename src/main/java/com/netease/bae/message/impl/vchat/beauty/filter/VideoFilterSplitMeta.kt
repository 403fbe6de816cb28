/*
 * Divider row; its null ids keep clickTitle from matching it.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

/**
 * 分隔线数据
 */
class VideoFilterSplitMeta : IVideoFilterViewMeta {

    override var select: Boolean = false

    override fun categoryId(): Long? = null

    override fun resourceId(): Long? = null
}
