package unnamed

import android.graphics.drawable.Drawable

/**
 * Each build call returns a Drawable, or null when the builder has nothing to draw.
 */
interface DrawableBuilder {

    fun build(): Drawable?

}
