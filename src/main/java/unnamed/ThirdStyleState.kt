package unnamed

/**
 * Style 3, the preview of a picker: it returns its selection as a result, shows the selection
 * group and the complete button, and keeps the selected count on that button.
 */
class ThirdStyleState : MediaState() {
    init {
        forResult = true
        isDirty = true
        showButton = true
        ready = true
    }
}
