package unnamed

/**
 * State of a submit button: usable, waiting for the request, or not usable yet.
 */
enum class SubmitState {
    Normal,
    Loading,
    Disable,
}
