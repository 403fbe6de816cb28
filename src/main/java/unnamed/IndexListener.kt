package unnamed

/**
 * Hears LetterIndexBar: when its letters are laid out, which letter a finger is on (with the
 * letter's vertical centre in the bar), and when the finger lifts.
 */
interface IndexListener {

    fun onIndexViewsAdded()

    fun onIndexTouched(index: String, y: Float)

    fun onTouchReleased()
}
