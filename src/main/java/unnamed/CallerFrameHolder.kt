package unnamed

/**
 * Interface for objects that expose another holder of the same type as their caller frame.
 */
interface CallerFrameHolder {

    val callerFrame : CallerFrameHolder
}
