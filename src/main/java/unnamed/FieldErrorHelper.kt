package unnamed

import android.animation.ObjectAnimator
import android.view.View

/**
 * Points the user at form fields that still need a value: each given view is shaken sideways
 * once, and the first one is scrolled into view.
 */
class FieldErrorHelper(
    private val shakeDistancePx: Float = 12f,
    private val durationMs: Long = 400L,
) {
    fun show(views: List<View>) {
        views.firstOrNull()?.let { first ->
            first.parent?.requestChildFocus(first, first)
        }
        views.forEach { shake(it) }
    }

    private fun shake(view: View) {
        val d = shakeDistancePx
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, d, -d, d, -d, d / 2, -d / 2, 0f).apply {
            duration = durationMs
            start()
        }
    }
}
