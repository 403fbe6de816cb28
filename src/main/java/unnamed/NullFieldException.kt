/*
 * An open NullPointerException subclass with a no-argument constructor and a message constructor.
 */
package unnamed

open class NullFieldException : NullPointerException {

    constructor() : super()
    constructor(message: String?) : super(message)

}
