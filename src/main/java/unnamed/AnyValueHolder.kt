/*
 * Binds the generic ValueHolder2 to Any, so one holder class can serve values of any type.
 */
package unnamed

class AnyValueHolder : ValueHolder2<Any>()
