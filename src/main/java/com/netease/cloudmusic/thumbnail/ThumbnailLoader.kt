package com.netease.cloudmusic.thumbnail

/**
 * Fetches the thumbnail of one model class ahead of its display. A loader for class `X` is the
 * class `X$$ThumbnailLoader` beside it, found by [Thumbnail].
 */
interface ThumbnailLoader {

    /** The key of the model's thumbnail, so that one thumbnail is fetched once. */
    fun getId(model: Any?): String

    /** Fetches the model's thumbnail at the given size (a default size when not positive). */
    fun load(model: Any?, width: Int, height: Int)
}
