package unnamed

import android.graphics.drawable.Drawable

/**
 * One layer of a dynamic cover: the cover item and the drawable loaded for it.
 */
class CoverResult {
    var cover: DynamicCover? = null
    var drawable: Drawable? = null

    /**
     * Takes over the other layer's cover and drawable, so both layers show the same cover.
     */
    fun copyFrom(other: CoverResult) {
        cover = other.cover
        drawable = other.drawable
    }
}
