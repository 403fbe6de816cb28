/*
 * Turns sequences, arrays and iterables into a Collection. Each picks a HashSet when
 * ConversionFlags.enabled is set and a list otherwise.
 */
package unnamed

import kotlin.collections.asList
import kotlin.collections.toHashSet
import kotlin.sequences.toHashSet

public fun <T> ElementSequence<out T>.asCollection(): Collection<T> =
  if (ConversionFlags.enabled) {
    toHashSet()
  } else {
    toList()
  }


public fun <T> Array<T>.asCollection(): Collection<T> {
  return if (ConversionFlags.enabled) {
    toHashSet()
  } else asList()
}

/**
 * Sets come back unchanged, and so does any collection when source is a Collection of fewer than
 * two items. Otherwise an ArrayList with more than two elements becomes a HashSet only while the
 * flag is on. For example, a three-element ArrayList with a three-element source gives a HashSet.
 */
internal fun <T> Iterable<T>.toCollectionSafe(source: Iterable<T>): Collection<T> {
  return when (this) {
    is Set -> this
    is Collection -> {
      if (source is Collection<T> && source.size < 2) {
        this
      } else {
        if (isLargeArrayList(this)) {
          toHashSet()
        } else {
          this
        }
      }
    }
    else -> if (ConversionFlags.enabled) {
      toHashSet()
    } else {
      toList()
    }
  }
}

private fun <T> isLargeArrayList(collection: Collection<T>) =
  ConversionFlags.enabled && collection.size > 2 && collection is ArrayList
