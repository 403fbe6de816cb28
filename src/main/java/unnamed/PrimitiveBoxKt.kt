/*
 * Wraps primitives in boxed types. The number helpers call wrapper constructors, which gives a new
 * object on each call rather than a cached one.
 */
package unnamed

@JvmName("boxBoolean")
fun boxBoolean(primitive: Boolean): Boolean? = primitive

@JvmName("boxInt")
fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)

@JvmName("boxLong")
fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)

@JvmName("boxFloat")
fun boxFloat(primitive: Float): java.lang.Float = java.lang.Float(primitive)

@JvmName("boxDouble")
fun boxDouble(primitive: Double): java.lang.Double = java.lang.Double(primitive)
