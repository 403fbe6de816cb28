package unnamed

import android.graphics.drawable.Drawable

/**
 * Each build call returns a Drawable.
 */
interface DrawableBuilder {

    fun build(): Drawable

}
