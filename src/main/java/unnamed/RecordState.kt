package unnamed

/**
 * Where a voice recording stands: running, finished with a file, or ended without one.
 */
enum class RecordState {
    RECORDING,
    SUCCESS,
    CANCEL
}
