/*
 * An open ClassCastException subclass with no-argument and message constructors.
 */
package unnamed

open class ClassCastFailure : ClassCastException {
    constructor() : super()

    constructor(message: String?) : super(message)
}
