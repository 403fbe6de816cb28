/*
 * Holds display text whose content and state are read-only outside the class, plus an observable
 * visibility flag that starts false.
 */
package unnamed

import androidx.databinding.ObservableBoolean

class TextDisplayModel(private val type: Int = 0, content: CharSequence) {

    var content: CharSequence
        private set

    var state = 0
        private set

    val visible = ObservableBoolean(false)

    init {
        this.content = content
    }
}
