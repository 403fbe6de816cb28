/*
 * Serializable three-value holder whose toString prints (first, second, third).
 */
package unnamed

import java.io.Serializable

data class TripleValue<out A, out B, C> (
    public val first: A,
    public val second: B,
    public val third: C) : Serializable {

    public override fun toString(): String = "($first, $second, $third)"
}
