/*
 * Pairs a rectangle with an integer layer value.
 */
package unnamed

import android.graphics.Rect

class LayerBounds(val rect: Rect, val layer:Int) {

}
