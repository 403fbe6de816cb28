/*
 * Mutable pair of an optional drawable and a loading flag, each with its own getter and setter.
 */
package unnamed

import android.graphics.drawable.Drawable

internal data class DrawableStatus(
  private var drawable: Drawable?,
  private var loading: Boolean = false
) {
  /**
   * Two instances are equal when their drawables are equal and their loading flags match. Both
   * fields are mutable vars, so a setter call can change the result of a later comparison.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DrawableStatus) return false
    val dm = other ?: return false
    if(this.drawable != dm.drawable) return false
    if(this.loading != dm.loading) return false
    return true
  }

  override fun toString(): String {
    return "DrawableAndStatus(drawable=" + drawable + ", drawabeLoading=" + loading + ")"
  }

  fun isLoading(): Boolean {
    return loading
  }

  fun getDrawable(): Drawable? {
    return drawable
  }

  fun setLoading(loading: Boolean) {
    this.loading = loading
  }

  fun setDrawable(drawable: Drawable?) {
    this.drawable = drawable
  }

}
