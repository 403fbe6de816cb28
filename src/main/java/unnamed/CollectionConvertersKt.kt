package unnamed

import kotlin.collections.l
import kotlin.collections.r
import kotlin.sequences.h

public fun <T> ElementSequence<out T>.asCollection(): Collection<T> =
  if (ConversionFlags.enabled) {
    h.L(this)
  } else {
    h.M(this)
  }


public fun <T> Array<T>.asCollection(): Collection<T> {
  return if (ConversionFlags.enabled) {
    l.r0(this)
  } else l.e(this)
}

/**
 * Sets pass through; other collections pass through when source has under two elements or this is
 * not a large ArrayList.
 */
internal fun <T> Iterable<T>.toCollectionSafe(source: Iterable<T>): Collection<T> {
  return when (this) {
    is Set -> this
    is Collection -> {
      if (source is Collection<T> && source.size < 2) {
        this
      } else {
        if (isLargeArrayList(this)) {
          r.e1(this)
        } else {
          this
        }
      }
    }
    else -> if (ConversionFlags.enabled) {
      r.e1(this)
    } else {
      r.g1(this)
    }
  }
}

/**
 * Large means more than two elements, with ConversionFlags enabled.
 */
private fun <T> isLargeArrayList(collection: Collection<T>) =
  ConversionFlags.enabled && collection.size > 2 && collection is ArrayList
