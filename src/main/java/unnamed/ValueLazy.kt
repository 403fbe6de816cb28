/*
 * Lazy that already holds its value; isInitialized always returns true.
 */
package unnamed

import java.io.Serializable

internal class ValueLazy<T>(override val value: T) : Lazy<T>, Serializable {

    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
