package unnamed

/**
 * Checks a value handed on by a LiveData before it is acted on; [T] is the type it accepts.
 */
abstract class InputParser<T> {

    /** Whether the input is a value of the accepted kind; any non-null value by default. */
    open fun isValid(input: Any?): Boolean = input != null
}
