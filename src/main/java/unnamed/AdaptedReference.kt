/*
 * Describes a callable reference by arity, optional bound receiver, owner class, name and
 * signature, with value equality over all seven stored fields. The packed bits argument is split
 * at construction: its lowest bit becomes the top-level marker and the remaining bits become
 * flags. Turning it into text is handed to ReflectionSupport.
 */
package unnamed

import java.io.Serializable

open class AdaptedReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    bits: Int
) : ArityFunction, Serializable {
    override val arity = arity

    protected val receiver = receiver
    private val owner = owner
    private val name = name
    private val signature = signature
    /**
     * Lowest bit of bits: 3 gives true, 2 gives false.
     */
    private val topLevel = bits and 1 == 1
    /**
     * Remaining bits after dropping the top-level bit, so bits 5 gives flags 2.
     */
    private val flags = bits shr 1

    /**
     * Unbound form that passes CallableReference.NO_RECEIVER as receiver; its last argument goes
     * to the primary constructor as bits, so it is split again into top-level bit and flags.
     */
    constructor(
        arity: Int,
        owner: Class<*>?,
        name: String,
        signature: String,
        flags: Int
    ) : this(
        arity,
        kotlin.jvm.internal.CallableReference.NO_RECEIVER,
        owner,
        name,
        signature,
        flags
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AdaptedReference) return false

        return topLevel == other.topLevel
                && arity == other.arity
                && flags == other.flags
                && receiver == other.receiver
                && owner == other.owner
                && name == other.name
                && signature == other.signature
    }

    override fun hashCode(): Int {
        var result = receiver?.hashCode() ?: 0
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + signature.hashCode()
        // 1231 and 1237 are the hash codes Java uses for true and false, and the hash mixes the
        // same seven fields that equals compares.
        result = 31 * result + (if (topLevel) 1231 else 1237)
        result = 31 * result + arity
        result = 31 * result + flags
        return result
    }

    override fun toString(): String = ReflectionSupport.renderLambdaToString(this)
}
