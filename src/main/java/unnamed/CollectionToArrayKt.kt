/*
 * Copies a collection into an array, taking its size only as a first capacity: the iterator sets
 * the final length, so a collection resized during copying yields exactly the elements seen,
 * growing about 1.5x or trimming as needed.
 */
package unnamed

import java.util.Arrays

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)
fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // grow by about 1.5x, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            // E.g. i = 10 gives 31 ushr 1 = 15; newSize <= i only once 3*i+1 wraps past 2^32 (i >=
            // 1,431,655,765), and then the size is capped or the call throws.
            if (newSize <= i) {
                newSize = if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError() else Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!it.hasNext()) {
                // Fewer elements than size: trim, e.g. size 5 but only 3 seen gives a length-3
                // array.
                return Arrays.copyOf(result, i)
            }
        }
    }
}
fun toArray(collection: Collection<*>, a: Array<Any?>?): Array<Any?> {
    if (a == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (a.isNotEmpty()) {
            a[0] = null
        }
        return a
    }
    val it = collection.iterator()
    if (!it.hasNext()) {
        if (a.isNotEmpty()) {
            a[0] = null
        }
        return a
    }
    var i = 0
    @Suppress("UNCHECKED_CAST")
    var result = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a::class.java.componentType, size) as Array<Any?>
    while (true) {
        result[i++] = it.next()

        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            // grow by about 1.5x, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError() else Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!it.hasNext()) {
                if (result===a) {
                    // Ending inside the caller's array: a null after the last element marks where
                    // the data stops, while later slots keep their old contents.
                    a[i] = null
                    return a
                } else {
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
}
