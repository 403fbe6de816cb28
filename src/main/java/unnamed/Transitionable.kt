package unnamed

/**
 * An interface dealing with the transition state (e.g. visibility) of the view.
 */
interface Transitionable {
    /**
     * Returns the transition type to use towards `target`.
     */
    fun computeTransition(target: Transitionable): TransitionType

    /**
     * Apply a visibility state to a view.
     */
    fun applyVisibility(state: VisibilityState)

    fun getIdentifier(): String

    fun isVisible(): Boolean

    /**
     * HIDE, FADE and SLIDE appear in both enums; SHOW exists only here and STAY only as a
     * transition type.
     */
    enum class VisibilityState {
        SHOW,
        HIDE,
        FADE,
        SLIDE
    }

    enum class TransitionType {
        FADE,
        SLIDE,
        HIDE,
        STAY
    }
}
