/*
 * Infix to overloads that build primitive-keyed pairs for Int and Long receivers.
 */
package unnamed

infix fun <B> Int.to(that: B): IntObjectPair<B> = IntObjectPair(this, that)

infix fun Long.to(that: Long): LongPair = LongPair(this, that)

infix fun <B> Long.to(that: B): LongObjectPair<B> = LongObjectPair(this, that)
