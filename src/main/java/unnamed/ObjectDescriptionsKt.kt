/*
 * Builds debug strings: a DispatchedContinuation uses its own toString, other continuations get
 * toString plus the identity-hash hex, or the class name plus hex if toString throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.DispatchedContinuation

internal fun ResultContinuation<*>.describe(): String =
    (this as? DispatchedContinuation<*>)?.toString() ?: runCatching { toString() + "@" + hexAddress }
        .getOrElse { this::class.java.name + "@" + hexAddress }

internal val Any.simpleClassName: String
    get() = javaClass.simpleName

internal val Any.hexAddress: String get() = Integer.toHexString(System.identityHashCode(this))
