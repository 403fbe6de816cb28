package unnamed

/**
 * Base of the shape specs that combine into a drawable (fills, strokes, built shapes).
 */
abstract class ImplicitBase : DrawableBuilder {

    abstract override fun build(): android.graphics.drawable.Drawable
}
