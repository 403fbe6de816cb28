/*
 * Pairs a filter resource with its category id for the preview list.
 */
package com.netease.bae.message.impl.vchat.beauty.filter

//滤镜资源
data class VideoFilterResourceMeta(
    //分类id
    val categoryId: Long,
    //资源信息
    val resource: VideoFilterConfigItem
) : IVideoFilterViewMeta {

    /**
     * Declared outside the constructor, so data class equality and copy ignore it.
     */
    override var select: Boolean = false

    override fun categoryId(): Long {
        return categoryId
    }

    override fun resourceId(): Long {
        return resource.id
    }
}
