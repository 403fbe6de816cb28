/*
 * Pairs a constructor with a method; only this module can create one.
 */
package retrofit2

import java.lang.reflect.Constructor
import java.lang.reflect.Method

class BFFInfo internal constructor(
    val constructor: Constructor<*>,
    val method: Method
)
