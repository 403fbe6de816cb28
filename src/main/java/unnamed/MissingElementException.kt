/*
 * NoSuchElementException subtype with only a message, so any catch of the parent type also catches
 * it.
 */
package unnamed

import java.util.NoSuchElementException

class MissingElementException(message: String) :
    NoSuchElementException(message)
