/*
 * A width and height pair that sorts by width alone.
 */
package com.netease.live.image.opt.meta

import com.netease.cloudmusic.INoProguard

/**
 * Image size; ordered by width only.
 */
data class ImageSizeMeta(
    var width: Int = 0,
    var height: Int = 0,
) : INoProguard, Comparable<ImageSizeMeta> {
    /**
     * Equal widths return 0 even when the heights differ; for example, 100x50 and 100x80 compare
     * as 0.
     */
    override fun compareTo(other: ImageSizeMeta): Int {
        return if (this.width > other.width) 1
        else if (this.width < other.width) -1
        else 0
    }
}
