/*
 * Builds a two-layer drawable with base drawn under over and forwards shape settings to the two
 * inner builders. Corner goes to both layers, while solid and stroke go only to over. All three
 * getters read back from base.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class LayeredDrawableBuilder(
    private val base: GradientDrawableBuilder,
    private val over: GradientDrawableBuilder
) : GradientDrawableBuilder() {

    override var corner: CornerRadius? = null
        get() = base.corner
        set(inset) {
            base.corner = inset
            over.corner = inset
            field = inset
        }

    override var solid: GradientBuilder? = null
        get() = base.solid
        set(color) {
            over.solid = color
            field = color
        }

    override var stroke: StrokeSpec? = null
        get() = base.stroke
        set(size) {
            over.stroke = size
            field = size
        }

    override fun build(): Drawable {
        // Layer order matters: base sits at index 0 and is drawn first, and over is drawn on top
        // of it.
        return LayerDrawable(arrayOf(
            base.build(),
            over.build()
        ))
    }
}
